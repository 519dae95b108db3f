/*
 * Shows line search results, each with line number, departure time, distance, duration, price and
 * stations, and opens LineDetailActivity for a tapped result. getView styles each row by the
 * result's openType and binds one listener to both the button and the whole row. When clicked, the
 * listener reads the result at its position and passes the line id, vehTime, station ids and
 * openType.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.SearchResultBean.ReturnData;
import app.ui.activity.check.LineDetailActivity;

public class SearchResultAdapter extends BaseAdapter {

	/**
	 * Public so callers can replace or edit the results directly; getCount always reads the
	 * current list's size.
	 */
	public List<ReturnData> items;
	public Context context;

	public SearchResultAdapter(List<ReturnData> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int positon) {
		return items.get(positon);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup viewGroup) {
		final SearchResultViewHolder holder;
		if (convertView == null) {
			holder = new SearchResultViewHolder();
			convertView = View.inflate(context, R.layout.item_common_line, null);
			holder.buyButton = (Button) convertView.findViewById(R.id.btn_buy_ticket);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.tv_start_time);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.durationView = (TextView) convertView.findViewById(R.id.tv_duration);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.startPointView = (TextView) convertView
					.findViewById(R.id.tv_starting_point);
			holder.endPointView = (TextView) convertView.findViewById(R.id.tv_ending_point);
			holder.applyNumberView = (TextView) convertView
					.findViewById(R.id.tv_apply_number);
			holder.lineNoView = (TextView) convertView.findViewById(R.id.tv_lineNo);
			holder.rmbView = (TextView) convertView.findViewById(R.id.rmb);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.ll_item_always);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultViewHolder) convertView.getTag();
		}
		holder.lineNoView.setText(items.get(position).lineNo);
		// startTime is taken as four characters, hours then minutes: "0730" shows "07:30". A value
		// shorter than four characters throws StringIndexOutOfBoundsException.
		holder.startTimeView.setText(items.get(position).startTime.substring(0, 2) + ":"
				+ items.get(position).startTime.substring(2, 4));
		holder.distanceView.setText(items.get(position).mileage);
		holder.durationView.setText(items.get(position).needTime);
		holder.priceView.setText(items.get(position).price);
		holder.startPointView.setText(items.get(position).onStationName);
		holder.endPointView.setText(items.get(position).offStationName);
		// openType 1 shows the buy button with the price and line number, and hides the head
		// count.
		if (items.get(position).openType == 1) {
			holder.buyButton.setBackgroundResource(R.drawable.btn_buy);
			holder.applyNumberView.setVisibility(View.INVISIBLE);
			holder.priceView.setVisibility(View.VISIBLE);
			holder.rmbView.setVisibility(View.VISIBLE);
			holder.lineNoView.setVisibility(View.VISIBLE);
		}
		// openType 2 shows the apply button with "已有N人" built from perNum, keeps the price and
		// hides the line number.
		if (items.get(position).openType == 2) {
			holder.buyButton.setBackgroundResource(R.drawable.btn_apply);
			holder.applyNumberView.setText("已有" + items.get(position).perNum + "人");
			holder.applyNumberView.setVisibility(View.VISIBLE);
			holder.priceView.setVisibility(View.VISIBLE);
			holder.rmbView.setVisibility(View.VISIBLE);
			holder.lineNoView.setVisibility(View.GONE);
		}
		// openType 3 shows the support button and the head count but hides the price and currency.
		// For any other openType none of the three blocks runs, so a recycled row keeps the
		// styling of the row it showed before.
		if (items.get(position).openType == 3) {
			holder.buyButton.setBackgroundResource(R.drawable.btn_support);
			holder.applyNumberView.setText("已有" + items.get(position).perNum + "人");
			holder.applyNumberView.setVisibility(View.VISIBLE);
			holder.priceView.setVisibility(View.INVISIBLE);
			holder.rmbView.setVisibility(View.INVISIBLE);
			holder.buyButton.setBackgroundResource(R.drawable.btn_support);
			holder.lineNoView.setVisibility(View.GONE);
		}

		// 按钮和整行共用同一个点击监听器
		OpenLineDetailListener clickListener = new OpenLineDetailListener(this, position);
		holder.buyButton.setOnClickListener(clickListener);
		holder.itemLayout.setOnClickListener(clickListener);
		return convertView;
	}

	private static class OpenLineDetailListener implements View.OnClickListener {
		final SearchResultAdapter adapter;
		final int position;

		OpenLineDetailListener(SearchResultAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			try{
				Intent intent = new Intent(adapter.context, LineDetailActivity.class);
				intent.putExtra("lineId", adapter.items.get(this.position).lineId);
				intent.putExtra("vehTime", adapter.items.get(this.position).vehTime);
				intent.putExtra("onStationId", adapter.items.get(this.position).onStationId);
				intent.putExtra("offStationId", adapter.items.get(this.position).offStationId);
				intent.putExtra("openType", adapter.items.get(this.position).openType);
				adapter.context.startActivity(intent);
			}catch (Exception ex){
				return;
			}

		}
	}
}
