/*
 * When a stop in the line's list is tapped, parses the coordinates held in the row's view tag,
 * centers the map there at zoom 14 and opens the matching station marker's info window.
 */
package app.ui.activity.check;

import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.CameraUpdateFactory;

import app.adapter.ItemClickListener;

class LineStopClickListener implements ItemClickListener {
    final LineDetailActivity activity;
    LineStopClickListener(LineDetailActivity lineDetailActivity) {
        activity=lineDetailActivity;

    }

    @Override
    public void onItemClick(View view, String sname, int position) {
        String tag = view.getTag().toString();

        // The tag text must contain "(lat,lng)": for "(23.1,113.2)" the text after "(" and before
        // the comma gives "23.1", and the text after the comma and before ")" gives "113.2".
        String latText = tag.split(",")[0].split("\\(")[1];

        String lngText = tag.split(",")[1].split("\\)")[0];


        double lati = Double.parseDouble(latText);
        double lngi = Double.parseDouble(lngText);
        LatLng point = new LatLng(lati, lngi);
        activity. aMap.moveCamera(CameraUpdateFactory.newLatLng(point));
        activity. aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
        // position indexes both the list and stationMarkers, so the two must stay in the same
        // order.
        activity.stationMarkers.get(position).showInfoWindow();
        activity.  selectedMarker = activity.stationMarkers.get(position);

    }
}
