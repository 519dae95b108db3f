// Stand-in for the search SDK's geocode search (GeocodeSearch): getFromLocationAsyn(query)
// reverse-geocodes a point to the township of the nearest place of stubs/resources/amap/places.txt,
// answering on the main looper with code 0; and its listener (OnGeocodeSearchListener).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    /** Geocode listener: onRegeocodeSearched reverse-geocode result, code 0 = ok. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) {
        listener = l;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem near = null;
        for (PoiItem p : PoiItem.places()) {
            if (near == null || p.getLatLonPoint().metresTo(query.point) < near.getLatLonPoint().metresTo(query.point)) near = p;
        }
        final RegeocodeResult result = new RegeocodeResult(near.township);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, 0);
            }
        });
    }
}
