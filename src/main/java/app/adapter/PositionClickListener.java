/*
 * On a tap, reverse-geocodes the POI at this position through AMap's GeocodeSearch,
 * asynchronously. The answer goes to a PositionGeocodeListener, which holds this listener to reach
 * the adapter and position.
 */
package app.adapter;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

class PositionClickListener implements View.OnClickListener {
	final PositionListAdapter adapter;
	final int position;

	PositionClickListener(PositionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LatLonPoint point = new LatLonPoint(adapter.poiItems.get(this.position).getLatLonPoint().getLatitude(), adapter.poiItems.get(position).getLatLonPoint().getLongitude());
		GeocodeSearch geocoderSearch = new GeocodeSearch(adapter.activity);
		geocoderSearch.setOnGeocodeSearchListener(new PositionGeocodeListener(this));
		// Searches within 200 metres of the point, in AMap's own coordinate system.
		RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
		geocoderSearch.getFromLocationAsyn(query);
	}
}
