package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.TripBean;
import app.ui.activity.my.OrderDetailActivity;

class TripListAdapter$2 implements View.OnClickListener {
	final TripAdapter adapter;
	final int position;

	TripListAdapter$2(TripAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Uses the same "id" extra as order rows, but fills it with the trip's mainId rather than its
	 * id.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
		intent.putExtra("id", ((TripBean.returnData) adapter.trips.get(this.position)).mainId);
		adapter.context.startActivity(intent);
	}
}
