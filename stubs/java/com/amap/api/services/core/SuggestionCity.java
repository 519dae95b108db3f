// Stand-in for the search SDK's suggested city (SuggestionCity): name, city code, ad code. The searches
// here know one city only, so they suggest none.
package com.amap.api.services.core;

public class SuggestionCity {
    private String name, cityCode, adCode;

    public String getCityName() {
        return name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
