// Stand-in for the search SDK's route search (RouteSearch). calculateDriveRouteAsyn(query) drives along
// the straight line from start to end, cut into steps of at most 1 km, at an assumed 30 km/h, and
// answers on the main looper with code 0 (waypoints, mode and avoid areas are not used). With its
// listener (OnRouteSearchListener), FromAndTo and DriveRouteQuery.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    private static final double SPEED = 30 / 3.6;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener l) {
        listener = l;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint s = query.ft.from, t = query.ft.to;
        int n = Math.max(1, (int) Math.ceil(s.metresTo(t) / 1000));
        List<DriveStep> steps = new ArrayList<>();
        LatLonPoint prev = s;
        for (int i = 1; i <= n; i++) {
            LatLonPoint next = i == n ? t : new LatLonPoint(s.getLatitude() + (t.getLatitude() - s.getLatitude()) * i / n, s.getLongitude() + (t.getLongitude() - s.getLongitude()) * i / n);
            steps.add(new DriveStep(prev, next, SPEED));
            prev = next;
        }
        final DriveRouteResult result = new DriveRouteResult(new DrivePath(steps), s, t);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onDriveRouteSearched(result, 0);
            }
        });
    }

    /** Route search listener: one callback per route kind, code 0 = ok. */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo ft;

        public DriveRouteQuery(FromAndTo ft, int mode, List<LatLonPoint> passedBy, List<List<LatLonPoint>> avoidAreas, String avoidRoad) {
            this.ft = ft;
        }
    }
}
