// Stand-in for the map SDK's my-location style (MyLocationStyle): icon, stroke colour/width, fill colour.
package com.amap.api.maps2d.model;

/**
 * Keeps whatever each chained setter is given and returns itself; the fill colour is stored from
 * radiusFillColor.
 */
public class MyLocationStyle {
    public BitmapDescriptor icon;
    public int strokeColor, fillColor;
    public float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
