// Stand-in for the map SDK's bounds builder: a(LatLng) takes in a point, a() gives the smallest
// bounds holding every point taken in.
package com.amap.api.maps2d.model;

public class c {
    private double s = 90, w = 180, n = -90, e = -180;

    public c a(LatLng p) {
        s = Math.min(s, p.latitude);
        n = Math.max(n, p.latitude);
        w = Math.min(w, p.longitude);
        e = Math.max(e, p.longitude);
        return this;
    }

    public LatLngBounds a() {
        return new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
    }
}
