// Stand-in for the map SDK's marker click listener: true = handled, false = show the info window.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;

public interface f {
    boolean d(Marker marker);
}
