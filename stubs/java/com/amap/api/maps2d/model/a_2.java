// Stand-in for the map SDK's marker image factory: a(resId) makes an image from a drawable.
package com.amap.api.maps2d.model;

public class a_2 {
    public static BitmapDescriptor a(int resId) {
        return new BitmapDescriptor(resId);
    }
}
