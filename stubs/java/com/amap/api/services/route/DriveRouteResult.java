// Stand-in for the search SDK's driving route result (DriveRouteResult): getPaths(), getStartPos(),
// getTargetPos().
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * Holds a single path in an unmodifiable list, plus the start and target points.
 */
public class DriveRouteResult {
    private final List<DrivePath> paths;
    private final LatLonPoint start, target;

    DriveRouteResult(DrivePath path, LatLonPoint start, LatLonPoint target) {
        paths = Collections.singletonList(path);
        this.start = start;
        this.target = target;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }
}
