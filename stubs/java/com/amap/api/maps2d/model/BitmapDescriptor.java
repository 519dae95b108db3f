// Stand-in for the map SDK's marker image: the drawable resource it was made from.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
