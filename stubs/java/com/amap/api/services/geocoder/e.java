// Stand-in for the search SDK's reverse-geocode query: the point (radius and coordinate type are
// not needed by the nearest-place lookup).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class e {
    final LatLonPoint point;

    public e(LatLonPoint point, float radius, String type) {
        this.point = point;
    }
}
