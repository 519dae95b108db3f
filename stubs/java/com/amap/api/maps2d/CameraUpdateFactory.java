// Stand-in for the map SDK's camera update factory (see p) under its full name.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public class CameraUpdateFactory {
    public static o newLatLngBounds(LatLngBounds bounds, int padding) {
        return p.a(bounds, padding);
    }
}
