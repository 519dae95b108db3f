// Stand-in for the map SDK's marker image factory (BitmapDescriptorFactory): fromResource(resId)
// makes an image from a drawable.
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
