// Stand-in for the map SDK's marker: a point on an AMap (its options). a() removes it, b() title,
// c() snippet, d()/e() show/hide its info window.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public class Marker {
    public final MarkerOptions options;
    private final AMap map;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void a() {
        map.markers.remove(this);
        map.hideInfo(this);
    }

    public String b() {
        return options.title;
    }

    public String c() {
        return options.snippet;
    }

    public void d() {
        map.showInfo(this);
    }

    public void e() {
        map.hideInfo(this);
    }
}
