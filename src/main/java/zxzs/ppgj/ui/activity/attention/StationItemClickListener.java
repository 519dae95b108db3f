package zxzs.ppgj.ui.activity.attention;

import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.CameraUpdateFactory;

import app.adapter.ItemClickListener;

// A tapped station row moves the map to that station and opens its marker's info window
class StationItemClickListener implements ItemClickListener {
    final AttentionLineDetailActivity activity;

    StationItemClickListener(AttentionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String tag, int position) {
        // the row tag is the station's LatLng text "...(lat,lng)"
        String[] latLng = tag.split("\\(")[1].split("\\)")[0].split(",");
        LatLng point = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLng(point));
        activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
        activity.selectedMarker = activity.markers.get(position);
        activity.selectedMarker.showInfoWindow();
    }
}
