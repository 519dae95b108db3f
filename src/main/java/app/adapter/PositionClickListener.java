package app.adapter;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.b_2;
import com.amap.api.services.geocoder.e;

class PositionClickListener implements View.OnClickListener {
	final PositionListAdapter adapter;
	final int position;

	PositionClickListener(PositionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The first argument is the value later sent as "latitude" and the second the one sent as
		// "longitude". PositionGeocodeListener completes the pick.
		LatLonPoint point = new LatLonPoint(((PoiItem) adapter.poiItems.get(this.position)).e().b(), ((PoiItem) adapter.poiItems.get(position)).e().a());
		b_2 geocoderSearch = new b_2(adapter.activity);
		geocoderSearch.a(new PositionGeocodeListener(this));
		e query = new e(point, 200.0F, "autonavi");
		geocoderSearch.b(query);
	}
}
