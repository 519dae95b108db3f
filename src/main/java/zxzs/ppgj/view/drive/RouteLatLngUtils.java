/*
 * Converts route-search LatLonPoint values into the map's LatLng type, singly or as a list, for
 * drawing polylines.
 */
package zxzs.ppgj.view.drive;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

class RouteLatLngUtils {
    public static int MAX_POINTS = 2048;

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Builds a new list in input order; an empty input yields an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(
            List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes) {
            lineShapes.add(toLatLng(point));
        }
        return lineShapes;
    }
}
