// Stand-in for the search SDK's POI search listener: a(result, code) with code 0 = ok.
package com.amap.api.services.poisearch;

public interface e {
    void a(b_2 result, int rCode);

    void a(PoiItemDetail detail, int rCode);
}
