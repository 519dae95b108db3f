// Stand-in for the map SDK's polyline options: points, colour, width (full names kept for the
// callers using them).
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public int color = 0xff000000;
    public float width = 10f;

    public PolylineOptions a(Iterable<LatLng> ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> ps) {
        return a(ps);
    }

    public PolylineOptions add(LatLng... ps) {
        return a(Arrays.asList(ps));
    }

    public PolylineOptions a(int c) {
        color = c;
        return this;
    }

    public PolylineOptions color(int c) {
        return a(c);
    }

    public PolylineOptions a(float w) {
        width = w;
        return this;
    }
}
