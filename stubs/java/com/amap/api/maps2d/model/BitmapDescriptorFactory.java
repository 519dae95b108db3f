// Stand-in for the map SDK's marker image factory under its full name (see a_2).
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return a_2.a(resId);
    }
}
