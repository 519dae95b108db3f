// Stand-in for the search SDK's reverse-geocode address (RegeocodeAddress, a type the code never
// names): the township.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String township;

    RegeocodeAddress(String township) {
        this.township = township;
    }

    public String getTownship() {
        return township;
    }
}
