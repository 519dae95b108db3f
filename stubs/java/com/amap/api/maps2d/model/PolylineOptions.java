// Stand-in for the map SDK's polyline options (PolylineOptions): points, colour, width.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Points append in call order; colour starts opaque black and width 10.
 */
public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public int color = 0xff000000;
    public float width = 10f;

    public PolylineOptions addAll(Iterable<LatLng> ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public PolylineOptions add(LatLng... ps) {
        return addAll(Arrays.asList(ps));
    }

    public PolylineOptions color(int c) {
        color = c;
        return this;
    }

    public PolylineOptions width(float w) {
        width = w;
        return this;
    }
}
