// Stand-in for the map SDK's camera listener: a() while the camera moves, b() when it stops.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public interface d {
    void a(CameraPosition position);

    void b(CameraPosition position);
}
