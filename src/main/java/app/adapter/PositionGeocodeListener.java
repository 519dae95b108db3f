/*
 * Receives the reverse-geocode result for a tapped POI and returns the choice to the caller. It
 * sends back the POI's text, longitude, latitude and a district name under the adapter's
 * resultCode, then finishes the activity. The district starts as the POI's own adName and is
 * replaced by 龙华新区 when the township contains any of four names.
 */
package app.adapter;

import android.content.Intent;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import app.utils.DebugLog;

class PositionGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	final PositionClickListener clickListener;

	PositionGeocodeListener(PositionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int i) {
		String adName = this.clickListener.adapter.poiItems.get(this.clickListener.position).getAdName();
		String township = result.getRegeocodeAddress().getTownship();
		DebugLog.info("adName" + adName);
		DebugLog.info("township" + township);
		// these townships are reported under the new district name
		if (township.contains("龙华") || township.contains("大浪") || township.contains("民治") || township.contains("观澜")) {
			adName = "龙华新区";
		}
		DebugLog.info("adName" + adName);
		Intent intent = new Intent();
		intent.putExtra("place", this.clickListener.adapter.poiItems.get(this.clickListener.position).toString());
		intent.putExtra("longitude", this.clickListener.adapter.poiItems.get(this.clickListener.position).getLatLonPoint().getLongitude());
		intent.putExtra("latitude", this.clickListener.adapter.poiItems.get(this.clickListener.position).getLatLonPoint().getLatitude());
		intent.putExtra("adName", adName);
		// resultCode is an Integer unboxed here; setResult comes before finish so the caller
		// receives the data.
		this.clickListener.adapter.activity.setResult(this.clickListener.adapter.resultCode.intValue(), intent);
		this.clickListener.adapter.activity.finish();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int i) {

	}
}
