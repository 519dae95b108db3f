// Stand-in for the search SDK's POI search over stubs/resources/amap/places.txt: places whose name or
// address holds the keyword (any if empty), within the bound if one is set (nearest first if asked),
// one page of the query's size; b() answers asynchronously on the main looper with code 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class c {
    private final f query;
    private e listener;
    private g bound;

    public c(Context context, f query) {
        this.query = query;
    }

    public void a(e l) {
        listener = l;
    }

    public void a(g b) {
        bound = b;
    }

    public void b() {
        ArrayList<PoiItem> hits = new ArrayList<>();
        for (PoiItem p : PoiItem.places()) {
            if ((query.keyword.isEmpty() || p.c().contains(query.keyword) || p.d().contains(query.keyword))
                    && (bound == null || p.e().metresTo(bound.center) <= bound.radius)) hits.add(p);
        }
        final g b = bound;
        if (b != null && b.byDistance) {
            Collections.sort(hits, new Comparator<PoiItem>() {
                public int compare(PoiItem x, PoiItem y) {
                    return Double.compare(x.e().metresTo(b.center), y.e().metresTo(b.center));
                }
            });
        }
        int from = Math.min(query.page * query.size, hits.size());
        final b_2 result = new b_2(query, new ArrayList<>(hits.subList(from, Math.min(from + query.size, hits.size()))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.a(result, 0);
            }
        });
    }
}
