// Stand-in for the search SDK's suggested city: a() name, b() city code, c() ad code. The searches
// here know one city only, so they suggest none.
package com.amap.api.services.core;

public class c {
    private String name, cityCode, adCode;

    public String a() {
        return name;
    }

    public String b() {
        return cityCode;
    }

    public String c() {
        return adCode;
    }
}
