// Stand-in for the map SDK's polyline (Polyline): a line on an AMap (its options); remove removes it.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public class Polyline {
    public final PolylineOptions options;
    private final AMap map;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.polylines.remove(this);
    }
}
