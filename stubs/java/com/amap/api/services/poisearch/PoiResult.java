// Stand-in for the search SDK's POI result (PoiResult): getQuery() the query it answers, getPois() the
// page of places, getSearchSuggestionCitys() suggested cities.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> items;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> items) {
        this.query = query;
        this.items = items;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return items;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return Collections.emptyList();
    }
}
