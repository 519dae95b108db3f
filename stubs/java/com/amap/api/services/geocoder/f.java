// Stand-in for the search SDK's reverse-geocode result: a() the address, whose a() is the township.
package com.amap.api.services.geocoder;

public class f {
    private final Address address;

    f(String township) {
        address = new Address(township);
    }

    public Address a() {
        return address;
    }

    /** The address found (a type the code never names). */
    public static class Address {
        private final String township;

        Address(String township) {
            this.township = township;
        }

        public String a() {
            return township;
        }
    }
}
