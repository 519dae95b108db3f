package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.OrderBean.OrderListBean;
import app.ui.activity.my.OrderDetailActivity;

class OrderBuyListAdapter$1 implements View.OnClickListener {
	final OrderBuyListAdapter adapter;
	final int position;

	OrderBuyListAdapter$1(OrderBuyListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Opens order detail by the row's order id. The position is captured at bind, so the list must
	 * still hold that index when clicked.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
		intent.putExtra("id", ((OrderListBean.ReturnData) adapter.orders.get(this.position)).id);
		adapter.context.startActivity(intent);
	}
}
