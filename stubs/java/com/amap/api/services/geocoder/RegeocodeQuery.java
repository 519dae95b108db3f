// Stand-in for the search SDK's reverse-geocode query (RegeocodeQuery): the point (radius and coordinate type are
// not needed by the nearest-place lookup).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
    }
}
