// Stand-in for the search SDK's driving step (DriveStep): getDistance() length (m), getDuration() (s),
// getPolyline() its points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> points;
    private final float metres, seconds;

    DriveStep(LatLonPoint from, LatLonPoint to, double speed) {
        points = Arrays.asList(from, to);
        metres = (float) from.metresTo(to);
        seconds = (float) (metres / speed);
    }

    public float getDistance() {
        return metres;
    }

    public float getDuration() {
        return seconds;
    }

    public List<LatLonPoint> getPolyline() {
        return points;
    }
}
