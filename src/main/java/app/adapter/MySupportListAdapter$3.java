package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.MyApplyBean;
import app.ui.activity.check.SearchResultActivity;

class MySupportListAdapter$3 implements View.OnClickListener {
	final MySupportListAdapter adapter;
	/**
	 * Captured at bind time; the item is looked up again only when clicked.
	 */
	final int position;

	MySupportListAdapter$3(MySupportListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Sends the row's on and off coordinates as "lng,lat" strings; e.g. onLng 114.1 and onLat 22.6
	 * give "114.1,22.6".
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, SearchResultActivity.class);
		intent.putExtra("onLngLat", ((MyApplyBean.ReturnData) adapter.items.get(this.position)).onLng + "," + ((MyApplyBean.ReturnData) adapter.items.get(this.position)).onLat);
		intent.putExtra("offLngLat", ((MyApplyBean.ReturnData) adapter.items.get(this.position)).offLng + "," + ((MyApplyBean.ReturnData) adapter.items.get(this.position)).offLat);
		intent.putExtra("mode", "LngLat");
		intent.putExtra("startName", "");
		intent.putExtra("endName", "");
		intent.putExtra("onAdName", "");
		intent.putExtra("offAdName", "");
		adapter.context.startActivity(intent);
	}
}
