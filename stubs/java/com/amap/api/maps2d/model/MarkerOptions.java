// Stand-in for the map SDK's marker options (MarkerOptions): position, title, snippet, icon, anchor and
// a shown flag (visible).
package com.amap.api.maps2d.model;

public class MarkerOptions {
    public LatLng position;
    public String title, snippet;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f, anchorV = 1f;
    public boolean visible = true;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng p) {
        position = p;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor i) {
        icon = i;
        return this;
    }

    public MarkerOptions title(String t) {
        title = t;
        return this;
    }

    public MarkerOptions snippet(String s) {
        snippet = s;
        return this;
    }

    public MarkerOptions visible(boolean v) {
        visible = v;
        return this;
    }
}
