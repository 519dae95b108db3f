/*
 * Handles the reverse-geocode answer for a row of PositionQueryListAdapter. It returns that
 * PoiBean's name, latitude and longitude with a district name to the caller under the adapter's
 * resultCode, then finishes the activity. It matches PositionGeocodeListener except that it reads
 * PoiBean fields instead of a PoiItem.
 */
package app.adapter;

import android.content.Intent;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import app.utils.DebugLog;

class PositionQueryGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	final PositionQueryClickListener clickListener;

	PositionQueryGeocodeListener(PositionQueryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int i) {
		// The bean's adName is the default; a township containing 龙华, 大浪, 民治 or 观澜 replaces it
		// with 龙华新区.
		String adName = this.clickListener.adapter.items.get(this.clickListener.position).adName;
		String township = result.getRegeocodeAddress().getTownship();
		// these townships are reported under the new district name
		if (township.contains("龙华") || township.contains("大浪") || township.contains("民治") || township.contains("观澜")) {
			adName = "龙华新区";
		}
		Intent intent = new Intent();
		intent.putExtra("place", this.clickListener.adapter.items.get(this.clickListener.position).name);
		intent.putExtra("latitude", this.clickListener.adapter.items.get(this.clickListener.position).latitude);
		intent.putExtra("longitude", this.clickListener.adapter.items.get(this.clickListener.position).longitude);
		intent.putExtra("adName", adName);

		// Logs the returned coordinates as latitude-longitude.
		DebugLog.info(this.clickListener.adapter.items.get(this.clickListener.position).latitude + "-" +
				this.clickListener.adapter.items.get(this.clickListener.position).longitude);
		this.clickListener.adapter.activity.setResult(this.clickListener.adapter.resultCode, intent);
		this.clickListener.adapter.activity.finish();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int i) {


	}
}
