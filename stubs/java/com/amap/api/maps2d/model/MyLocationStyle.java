// Stand-in for the map SDK's my-location style: icon, stroke colour/width, fill colour.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    public BitmapDescriptor icon;
    public int strokeColor, fillColor;
    public float strokeWidth;

    public MyLocationStyle a(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle b(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle a(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle a(float width) {
        strokeWidth = width;
        return this;
    }
}
