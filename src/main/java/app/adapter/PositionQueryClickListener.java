package app.adapter;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.b_2;
import com.amap.api.services.geocoder.e;

import app.ui.activity.check.PoiBean;

class PositionQueryClickListener implements View.OnClickListener {
	final PositionQueryListAdapter adapter;
	final int position;

	PositionQueryClickListener(PositionQueryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Latitude goes first, matching LatLonPoint's (latitude, longitude) order; swapping them
		// would look up another place. PositionQueryGeocodeListener handles the result.
		LatLonPoint point = new LatLonPoint(((PoiBean) adapter.items.get(this.position)).latitude, ((PoiBean) adapter.items.get(this.position)).longitude);
		b_2 geocoderSearch = new b_2(adapter.context);
		geocoderSearch.a(new PositionQueryGeocodeListener(this));
		e query = new e(point, 200.0f, "autonavi");
		geocoderSearch.b(query);
	}
}
