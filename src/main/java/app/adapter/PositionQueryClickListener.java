/*
 * Handles a tap on one row of PositionQueryListAdapter. It builds a point from that row's stored
 * latitude and longitude and starts an asynchronous reverse-geocode lookup within a 200 radius,
 * using the "autonavi" coordinate type.
 */
package app.adapter;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

class PositionQueryClickListener implements View.OnClickListener {
	final PositionQueryListAdapter adapter;
	/**
	 * Row index fixed when the listener is created but read only at click time, so it assumes
	 * adapter.items still holds that row then.
	 */
	final int position;

	PositionQueryClickListener(PositionQueryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Latitude goes first, matching LatLonPoint's (latitude, longitude) order; swapping them
		// would look up another place. PositionQueryGeocodeListener handles the result.
		LatLonPoint point = new LatLonPoint(adapter.items.get(this.position).latitude, adapter.items.get(this.position).longitude);
		GeocodeSearch geocoderSearch = new GeocodeSearch(adapter.context);
		geocoderSearch.setOnGeocodeSearchListener(new PositionQueryGeocodeListener(this));
		RegeocodeQuery query = new RegeocodeQuery(point, 200.0f, "autonavi");
		geocoderSearch.getFromLocationAsyn(query);
	}
}
