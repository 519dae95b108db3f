// Stand-in for the search SDK's point (LatLonPoint): getLatitude(), getLongitude();
// metresTo is the great-circle (haversine) distance the searches use.
package com.amap.api.services.core;

public class LatLonPoint {
    private final double lat, lng;

    public LatLonPoint(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    public double metresTo(LatLonPoint o) {
        double dLat = Math.toRadians(o.lat - lat), dLng = Math.toRadians(o.lng - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(o.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
