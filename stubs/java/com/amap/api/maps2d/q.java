// Stand-in for the map SDK's map click listener.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public interface q {
    void a(LatLng point);
}
