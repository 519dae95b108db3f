package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.TripBean;
import app.ui.activity.ride.TripDetailActivity;

class TripListAdapter$1 implements View.OnClickListener {
	final TripAdapter adapter;
	final int position;

	TripListAdapter$1(TripAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * A row click opens trip detail by the trip's own id. The order handler uses mainId instead.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, TripDetailActivity.class);
		intent.putExtra("id", ((TripBean.returnData) adapter.trips.get(this.position)).id);
		adapter.context.startActivity(intent);
	}
}
