// Stand-in for the map SDK's polyline: a line on an AMap (its options); a() removes it.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public class Polyline {
    public final PolylineOptions options;
    private final AMap map;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void a() {
        map.polylines.remove(this);
    }
}
