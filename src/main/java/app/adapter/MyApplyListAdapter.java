/*
 * Lists MyApplyBean entries, one card each, on the item_attention_apply layout. getView reuses a
 * recycled card's MyApplyViewHolder or inflates and caches a new one. It then fills in the time,
 * distance, duration, stations and price, and picks the status line and tap action from
 * changeStatus. Each tap action is a small static listener that holds the adapter and, when it
 * needs the entry, its position; it reads the entry from the shared list when tapped. Any
 * exception while binding goes to CrashReporter, and the card is returned as far as it was filled.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.MyApplyBean;
import app.ui.activity.check.LineDetailActivity;
import app.ui.activity.check.SearchResultActivity;
import app.utils.CrashReporter;
import app.utils.ToastUtils;

public class MyApplyListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Held by reference; getCount, getView and the position-holding listeners all index into it.
	 */
	List<MyApplyBean.ReturnData> items;

	public MyApplyListAdapter(Context context, List<MyApplyBean.ReturnData> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id does not stay with an entry when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyApplyViewHolder vHodler;

		try {
			// A recycled card already carries the holder set as its tag when it was first inflated
			// in the other branch.
			if (convertView != null) {
				vHodler = (MyApplyViewHolder) convertView.getTag();
			} else {
				vHodler = new MyApplyViewHolder(this);
				convertView = View.inflate(context, R.layout.item_attention_apply, null);
				vHodler.always = (RelativeLayout) convertView.findViewById(R.id.ll_item_always);
				vHodler.startTime = (TextView) convertView.findViewById(R.id.tv_start_time);
				vHodler.distance = (TextView) convertView.findViewById(R.id.tv_distance);
				vHodler.duration = (TextView) convertView.findViewById(R.id.tv_duration);
				vHodler.startPoint = (TextView) convertView.findViewById(R.id.tv_starting_point);
				vHodler.endPoint = (TextView) convertView.findViewById(R.id.tv_ending_point);
				vHodler.price = (TextView) convertView.findViewById(R.id.tv_price);
				vHodler.applyNumber = (TextView) convertView.findViewById(R.id.tv_apply_number);
				vHodler.rmb = (TextView)convertView.findViewById(R.id.rmb);
				vHodler.applyNumberLeftText = (TextView) convertView.findViewById(R.id.tv_apply_number_left_text);
				convertView.setTag(vHodler);
			}

			// startTime is read as four characters, hours then minutes: "0730" shows as 07:30
			// followed by a suffix. A shorter string throws StringIndexOutOfBoundsException, which
			// the catch below reports.
			vHodler.startTime.setText(items.get(position).startTime.substring(0, 2) + ":" + items.get(position).startTime.substring(2, 4) + "始发");
			vHodler.distance.setText(items.get(position).mileage);
			vHodler.duration.setText(items.get(position).needTime);
			vHodler.startPoint.setText(items.get(position).onStationName);
			vHodler.endPoint.setText(items.get(position).offStationName);
			vHodler.price.setVisibility(View.VISIBLE);
			vHodler.rmb.setVisibility(View.VISIBLE);
			vHodler.price.setText(items.get(position).price + "元");
			// With an empty or null changeStatus the card shows the head count, so perNum 12 gives
			// "12人", and a tap only shows a toast.
			if(TextUtils.isEmpty(items.get(position).changeStatus)){
				vHodler.applyNumber.setText(items.get(position).perNum + "人");
				vHodler.applyNumberLeftText.setVisibility(View.VISIBLE);
				vHodler.applyNumber.setVisibility(View.VISIBLE);
				vHodler.always.setOnClickListener(new NotOpenedToastListener(this));
			}else{
				// Status 1 opens the line detail, status 2 searches by the item's coordinates.
				// Statuses 3, 4 and any other number show a status text and a toast on tap.
				switch (Integer.parseInt(items.get(position).changeStatus)){
					case 1:
						// Status 1 shows the count as in the empty case, but the card opens the
						// line detail instead of showing a toast.
						vHodler.applyNumber.setText(items.get(position).perNum + "人");
						vHodler.applyNumberLeftText.setVisibility(View.VISIBLE);
						vHodler.applyNumber.setVisibility(View.VISIBLE);
						vHodler.always.setOnClickListener(new OpenLineDetailListener(this, position));
						break;
					case 2:
						// From status 2 on, the left label is hidden and the count is replaced by
						// a text. Each case sets both visibilities because a recycled card may
						// last have shown a count.
						vHodler.applyNumber.setText("已有相关线路开通");
						vHodler.applyNumber.setVisibility(View.VISIBLE);
						vHodler.applyNumberLeftText.setVisibility(View.GONE);
						vHodler.always.setOnClickListener(new SearchByCoordinatesListener(this, position));
						break;
					case 3:
						vHodler.applyNumber.setText("该线路已撤销");
						vHodler.applyNumber.setVisibility(View.VISIBLE);
						vHodler.applyNumberLeftText.setVisibility(View.GONE);
						vHodler.always.setOnClickListener(new RevokedToastListener(this));
						break;
					case 4:
						vHodler.applyNumber.setText("该线路已终止");
						vHodler.applyNumber.setVisibility(View.VISIBLE);
						vHodler.applyNumberLeftText.setVisibility(View.GONE);
						vHodler.always.setOnClickListener(new TerminatedToastListener(this));
						break;
					default:
						vHodler.applyNumber.setText("该线路已取消");
						vHodler.applyNumber.setVisibility(View.VISIBLE);
						vHodler.applyNumberLeftText.setVisibility(View.GONE);
						vHodler.always.setOnClickListener(new CancelledToastListener(this));
						break;
				}
			}
		} catch (Exception e) {
			// If changeStatus is not numeric, parseInt throws here and the error is reported. The
			// card keeps only the fields set before the failure.
			CrashReporter.uploadErrorLog(context,"MyApplyListAdapter",e);
		}

		return convertView;
	}

	/**
	 * Bound when changeStatus is empty; it shows a fixed not-opened message and needs no entry.
	 */
	private static class NotOpenedToastListener
		implements View.OnClickListener
	{
		final MyApplyListAdapter adapter;

		NotOpenedToastListener(MyApplyListAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view)
		{
			ToastUtils.showToast("相关线路尚未开通，详细请咨询客服！", this.adapter.context);
		}
	}

	private static class OpenLineDetailListener
		implements View.OnClickListener
	{
		final MyApplyListAdapter adapter;
		final int position;

		OpenLineDetailListener(MyApplyListAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			// Sends the line, vehicle time and station ids of the entry at the bound position.
			// openType is 2 here, while MyBuyListAdapter sends 1 to the same screen.
			Intent intent = new Intent(this.adapter.context, LineDetailActivity.class);
			intent.putExtra("lineId", this.adapter.items.get(this.position).lineId);
			intent.putExtra("vehTime", this.adapter.items.get(this.position).vehTime);
			intent.putExtra("onStationId", this.adapter.items.get(this.position).onStationId);
			intent.putExtra("offStationId", this.adapter.items.get(this.position).offStationId);
			intent.putExtra("openType", 2);
			this.adapter.context.startActivity(intent);
		}
	}

	private static class SearchByCoordinatesListener
		implements View.OnClickListener
	{
		final MyApplyListAdapter adapter;
		final int position;

		SearchByCoordinatesListener(MyApplyListAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			Intent intent = new Intent(this.adapter.context, SearchResultActivity.class);
			// Each end goes as a "lng,lat" string, so onLng 113.2 and onLat 23.1 give
			// "113.2,23.1". The name extras are sent as empty strings.
			intent.putExtra("onLngLat", this.adapter.items.get(this.position).onLng + "," + this.adapter.items.get(this.position).onLat);
			intent.putExtra("offLngLat", this.adapter.items.get(this.position).offLng + "," + this.adapter.items.get(this.position).offLat);
			intent.putExtra("mode", "LngLat");
			intent.putExtra("startName", "");
			intent.putExtra("endName", "");
			intent.putExtra("onAdName", "");
			intent.putExtra("offAdName", "");
			this.adapter.context.startActivity(intent);
		}
	}

	/**
	 * This listener and the two after it, for status 3, status 4 and any other value, differ only
	 * in their message. None of them reads an entry, so they hold no position.
	 */
	private static class RevokedToastListener
		implements View.OnClickListener
	{
		final MyApplyListAdapter adapter;

		RevokedToastListener(MyApplyListAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view)
		{
			ToastUtils.showToast("线路已撤销，详细请咨询客服！", this.adapter.context);
		}
	}

	private static class TerminatedToastListener
		implements View.OnClickListener
	{
		final MyApplyListAdapter adapter;

		TerminatedToastListener(MyApplyListAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view)
		{
			ToastUtils.showToast("线路已终止，详细请咨询客服！", this.adapter.context);
		}
	}

	private static class CancelledToastListener
		implements View.OnClickListener
	{
		final MyApplyListAdapter adapter;

		CancelledToastListener(MyApplyListAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view)
		{
			ToastUtils.showToast("线路已取消，详细请咨询客服！", this.adapter.context);
		}
	}
}
