// Stand-in for the map SDK's marker options: position, title (a(String)), snippet (b(String)),
// icon, anchor and a shown flag (a(boolean)); the full names are kept for the callers using them.
package com.amap.api.maps2d.model;

public class MarkerOptions {
    public LatLng position;
    public String title, snippet;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f, anchorV = 1f;
    public boolean visible = true;

    public MarkerOptions a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return a(u, v);
    }

    public MarkerOptions a(LatLng p) {
        position = p;
        return this;
    }

    public MarkerOptions position(LatLng p) {
        return a(p);
    }

    public MarkerOptions a(BitmapDescriptor i) {
        icon = i;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor i) {
        return a(i);
    }

    public MarkerOptions a(String t) {
        title = t;
        return this;
    }

    public MarkerOptions b(String s) {
        snippet = s;
        return this;
    }

    public MarkerOptions a(boolean v) {
        visible = v;
        return this;
    }
}
