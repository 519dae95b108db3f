// Stand-in for the map SDK's camera update (CameraUpdate): a change of the camera, applied by
// AMap.moveCamera.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public abstract class CameraUpdate {
    /** The new camera from the current one, on a map view of w x h pixels. */
    abstract CameraPosition apply(CameraPosition cur, int w, int h);
}
