// Stand-in for the search SDK's reverse-geocode result (RegeocodeResult): getRegeocodeAddress() the
// address, whose getTownship() is the township.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(String township) {
        address = new RegeocodeAddress(township);
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
