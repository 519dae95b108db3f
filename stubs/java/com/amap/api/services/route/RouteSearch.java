// Stand-in for the search SDK's route search. b(query) drives along the straight line from start to
// end, cut into steps of at most 1 km, at an assumed 30 km/h, and answers on the main looper with
// code 0 (waypoints, mode and avoid areas are not used).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    private static final double SPEED = 30 / 3.6;
    private b_2 listener;

    public RouteSearch(Context context) {
    }

    public void a(b_2 l) {
        listener = l;
    }

    public void b(DriveRouteQuery query) {
        LatLonPoint s = query.ft.from, t = query.ft.to;
        int n = Math.max(1, (int) Math.ceil(s.metresTo(t) / 1000));
        List<DriveStep> steps = new ArrayList<>();
        LatLonPoint prev = s;
        for (int i = 1; i <= n; i++) {
            LatLonPoint next = i == n ? t : new LatLonPoint(s.b() + (t.b() - s.b()) * i / n, s.a() + (t.a() - s.a()) * i / n);
            steps.add(new DriveStep(prev, next, SPEED));
            prev = next;
        }
        final DriveRouteResult result = new DriveRouteResult(new DrivePath(steps), s, t);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.a(result, 0);
            }
        });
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
