// Stand-in for the map SDK's marker (Marker): a point on an AMap (its options). remove, getTitle,
// getSnippet, showInfoWindow/hideInfoWindow.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public class Marker {
    public final MarkerOptions options;
    private final AMap map;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.markers.remove(this);
        map.hideInfo(this);
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        map.showInfo(this);
    }

    public void hideInfoWindow() {
        map.hideInfo(this);
    }
}
