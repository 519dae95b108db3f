// Stand-in for the search SDK's driving route result: a() paths, b() start, c() target.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;
    private final LatLonPoint start, target;

    DriveRouteResult(DrivePath path, LatLonPoint start, LatLonPoint target) {
        paths = Collections.singletonList(path);
        this.start = start;
        this.target = target;
    }

    public List<DrivePath> a() {
        return paths;
    }

    public LatLonPoint b() {
        return start;
    }

    public LatLonPoint c() {
        return target;
    }
}
