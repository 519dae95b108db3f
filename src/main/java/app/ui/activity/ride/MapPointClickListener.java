/*
 * Moves and zooms the trip map to a tapped station and opens that station's marker window. The
 * coordinates come from the clicked view's tag, and the position selects the marker.
 */
package app.ui.activity.ride;

import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.CameraUpdateFactory;

import app.adapter.ItemClickListener;

class MapPointClickListener implements ItemClickListener {
    final TripDetailActivity detailActivity;

    MapPointClickListener(TripDetailActivity activity) {
        detailActivity = activity;
    }


    @Override
    public void onItemClick(View view, String tag, int position) {

        // tag 形如 "...(lat,lng)"
        String latLngString = view.getTag().toString();
        // For a tag "A(23.1,113.3)", splitting on the comma gives "A(23.1" and "113.3)". Cutting
        // at ")" gives lng 113.3, and cutting at "(" gives lat from element 1, which is 23.1. The
        // tag parameter is not used here.
        String[] parts = latLngString.split(",");
        String[] lngParts = parts[1].split("\\)");
        String[] latParts = parts[0].split("\\(");


        double lat = Double.parseDouble(latParts[1]);
        double lng = Double.parseDouble(lngParts[0]);
        LatLng latLng = new LatLng(lat, lng);
        //移动到该位置
        detailActivity.aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        //放大到合适倍数
        detailActivity.aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0F));
        detailActivity.stationMarkers.get(position).showInfoWindow();
        detailActivity.selectedMarker = detailActivity.stationMarkers.get(position);

    }
}
