// Stand-in for the search SDK's geocode listener: a(f, code) reverse-geocode result, code 0 = ok.
package com.amap.api.services.geocoder;

public interface d {
    void a(f result, int rCode);

    void a(a_2 result, int rCode);
}
