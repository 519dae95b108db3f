// Stand-in for the map SDK's info window click listener.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;

public interface e {
    void c(Marker marker);
}
