// Stand-in for the map SDK's bounds (LatLngBounds): the south-west and north-east corners.
package com.amap.api.maps2d.model;

public final class LatLngBounds {
    public final LatLng southwest, northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The same builder under its full name. */
    public static final class Builder extends c {
        public Builder include(LatLng p) {
            a(p);
            return this;
        }

        public LatLngBounds build() {
            return a();
        }
    }
}
