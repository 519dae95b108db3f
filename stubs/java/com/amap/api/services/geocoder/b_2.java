// Stand-in for the search SDK's geocode search: b(query) reverse-geocodes a point to the township of
// the nearest place of stubs/resources/amap/places.txt, answering on the main looper with code 0.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

public class b_2 {
    private d listener;

    public b_2(Context context) {
    }

    public void a(d l) {
        listener = l;
    }

    public void b(e query) {
        PoiItem near = null;
        for (PoiItem p : PoiItem.places()) {
            if (near == null || p.e().metresTo(query.point) < near.e().metresTo(query.point)) near = p;
        }
        final f result = new f(near.township);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.a(result, 0);
            }
        });
    }
}
