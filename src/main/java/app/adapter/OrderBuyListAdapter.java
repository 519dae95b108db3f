/*
 * Shows bought ticket orders as list rows, caching each row's views in an OrderBuyViewHolder kept
 * in the view's tag so recycled rows skip the lookups. getView fills line, times, stations and
 * prices from the order at that position, derives a status label from payType and status, and
 * shows the paid-amount text only for paid orders. Tapping a row starts OrderDetailActivity with
 * the order's id, read from the list when the click happens.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.OrderBean.OrderListBean;
import app.ui.activity.my.OrderDetailActivity;

/**
 * 购票订单
 */
public class OrderBuyListAdapter extends BaseAdapter {
	List<OrderListBean.ReturnData> orders;
	Context context;

	public OrderBuyListAdapter(Context context, List<OrderListBean.ReturnData> orders) {
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderBuyViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderBuyViewHolder(this);
			convertView = View.inflate(context, R.layout.item_order_from, null);
			holder.lineNoText = (TextView) convertView.findViewById(R.id.tv_lineNo);
			holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_order_id);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_start_time);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
			holder.startPointText = (TextView) convertView.findViewById(R.id.tv_starting_point);
			holder.endPointText = (TextView) convertView.findViewById(R.id.tv_ending_point);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.buyTicketText = (TextView) convertView.findViewById(R.id.btn_buy_ticket);
			holder.orderStateText = (TextView) convertView.findViewById(R.id.tv_order_state);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_order_from);
			convertView.setTag(holder);
		} else {
			holder = (OrderBuyViewHolder) convertView.getTag();
		}

		// The listener keeps only the position and reads orders again on click, so it reports
		// whatever order sits at that index at click time.
		holder.itemLayout.setOnClickListener(new OpenOrderDetailListener(this, position));

		holder.orderIdText.setText("订单编号：" + orders.get(position).mainNo);
		holder.lineNoText.setText(orders.get(position).lineNo);
		// startTime must hold at least four characters, read as hours then minutes: "0730" shows
		// as "07:30", and a shorter value throws.
		holder.startTimeText.setText(orders.get(position).startTime.substring(0, 2) + ":" + orders.get(position).startTime.substring(2, 4));
		holder.distanceText.setText(orders.get(position).mileage);
		holder.durationText.setText(orders.get(position).needTime);
		holder.startPointText.setText(orders.get(position).onStationName);
		holder.endPointText.setText(orders.get(position).offStationName);
		holder.priceText.setText(orders.get(position).originalPrice+"元");

		holder.buyTicketText.setText("实付" + orders.get(position).tradePrice + "元");
		// Hidden first on every bind because a recycled row may still show it from a paid order;
		// only the paid branch below shows it again.
		holder.buyTicketText.setVisibility(View.GONE);

		// Both fields arrive as strings and must parse as integers, or parseInt throws.
		int payType = Integer.parseInt(orders.get(position).payType);
		int status = Integer.parseInt(orders.get(position).status);
		String stateMsg = "";
		// payType 3 and 4 label the row by payment kind unless status overrides it: payType 3 with
		// status 2 stays "深圳通", while status 3 becomes "已退票".
		if(payType == 3){
			stateMsg =  "深圳通";
			if(status == 1){
				stateMsg = "已取消";
			}else if(status == 3) {
				stateMsg = "已退票";
			}
		}else if(payType == 4){
			stateMsg = "免费证件";
			if(status == 3) {
				stateMsg = "已退票";
			}
		}else{
			// Other pay types map status 0 to 4 directly; any other status leaves the label empty.
			if(status == 0){
				stateMsg = "未支付";
			}else if(status == 1){
				stateMsg = "已取消";
			}else if(status == 2){
				stateMsg = "已支付";
				// The paid-amount text shows only when status is 2 and payType is not 5.
				if(payType!=5){
					holder.buyTicketText.setVisibility(View.VISIBLE);
				}
			}else if(status == 3){
				stateMsg = "已退票";
			}else if(status == 4){
				stateMsg = "退款中";
			}
		}
		holder.orderStateText.setText(stateMsg);
		return convertView;
	}

	private static class OpenOrderDetailListener implements View.OnClickListener {
		final OrderBuyListAdapter adapter;
		final int position;

		OpenOrderDetailListener(OrderBuyListAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
			intent.putExtra("id", adapter.orders.get(this.position).id);
			adapter.context.startActivity(intent);
		}
	}
}
