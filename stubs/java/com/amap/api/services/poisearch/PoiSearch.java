// Stand-in for the search SDK's POI search (PoiSearch) over stubs/resources/amap/places.txt: places
// whose name or address holds the keyword (any if empty), within the bound if one is set (nearest first
// if asked), one page of the query's size; searchPOIAsyn() answers asynchronously on the main looper
// with code 0. With its query (Query), search bound (SearchBound) and listener (OnPoiSearchListener).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener l) {
        listener = l;
    }

    public void setBound(SearchBound b) {
        bound = b;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> hits = new ArrayList<>();
        for (PoiItem p : PoiItem.places()) {
            if ((query.keyword.isEmpty() || p.getTitle().contains(query.keyword) || p.getSnippet().contains(query.keyword))
                    && (bound == null || p.getLatLonPoint().metresTo(bound.center) <= bound.radius)) hits.add(p);
        }
        final SearchBound b = bound;
        if (b != null && b.byDistance) {
            Collections.sort(hits, new Comparator<PoiItem>() {
                public int compare(PoiItem x, PoiItem y) {
                    return Double.compare(x.getLatLonPoint().metresTo(b.center), y.getLatLonPoint().metresTo(b.center));
                }
            });
        }
        int from = Math.min(query.page * query.size, hits.size());
        final PoiResult result = new PoiResult(query, new ArrayList<>(hits.subList(from, Math.min(from + query.size, hits.size()))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onPoiSearched(result, 0);
            }
        });
    }

    /** POI search listener: onPoiSearched(result, code) with code 0 = ok. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void a(PoiItemDetail detail, int rCode);
    }

    /** POI query: keyword, category, city; setPageSize(n), setPageNum(n) (from 0). Equal only to itself,
     *  so a result is matched to the very query it answers. */
    public static class Query {
        final String keyword;
        int size = 20, page;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int size) {
            this.size = size;
        }

        public void setPageNum(int page) {
            this.page = page;
        }
    }

    /** Search bound: places within radius metres of center, nearest first if asked. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean byDistance;

        public SearchBound(LatLonPoint center, int radius, boolean byDistance) {
            this.center = center;
            this.radius = radius;
            this.byDistance = byDistance;
        }
    }
}
