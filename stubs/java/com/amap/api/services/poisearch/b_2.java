// Stand-in for the search SDK's POI result: a() the query it answers, b() the page of places,
// c() suggested cities.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    private final f query;
    private final ArrayList<PoiItem> items;

    b_2(f query, ArrayList<PoiItem> items) {
        this.query = query;
        this.items = items;
    }

    public f a() {
        return query;
    }

    public ArrayList<PoiItem> b() {
        return items;
    }

    public List<com.amap.api.services.core.c> c() {
        return Collections.emptyList();
    }
}
