// Stand-in for the search SDK's search bound: places within radius metres of center, nearest first
// if asked.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class g {
    final LatLonPoint center;
    final int radius;
    final boolean byDistance;

    public g(LatLonPoint center, int radius, boolean byDistance) {
        this.center = center;
        this.radius = radius;
        this.byDistance = byDistance;
    }
}
