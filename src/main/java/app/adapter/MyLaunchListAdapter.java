/*
 * Lists MyApplyBean entries on the shared card, showing vehTime as the time and a colored head
 * count in place of the price. getView caches views in MyLaunchViewHolder, fills the card, then
 * picks the status text and tap listener from changeStatus. Only status 2 leads to another screen,
 * a coordinate search; every other case shows a toast. Tap listeners are static classes holding
 * the adapter and, for the search, the bound position, and they read the entry when tapped. Errors
 * while binding go to CrashReporter.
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
import app.ui.activity.check.SearchResultActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.ToastUtils;

public class MyLaunchListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Held by reference; getCount, getView and the search listener index into it.
	 */
	List<MyApplyBean.ReturnData> items;

	public MyLaunchListAdapter(Context context, List<MyApplyBean.ReturnData> items) {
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
		// Row ids are plain positions and do not follow an entry when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyLaunchViewHolder vHodler;
		try {
			if (convertView!=null) {
				vHodler = (MyLaunchViewHolder)convertView.getTag();
			}else {

				vHodler = new MyLaunchViewHolder(this);
				convertView = View.inflate(context, R.layout.item_attention_apply, null);
				vHodler.startTime = (TextView)convertView.findViewById(R.id.tv_start_time);
				vHodler.distance = (TextView)convertView.findViewById(R.id.tv_distance);
				vHodler.duration = (TextView)convertView.findViewById(R.id.tv_duration);
				vHodler.startPoint = (TextView)convertView.findViewById(R.id.tv_starting_point);
				vHodler.endPoint = (TextView)convertView.findViewById(R.id.tv_ending_point);
				vHodler.price = (TextView)convertView.findViewById(R.id.tv_price);
				vHodler.applyNumber = (TextView)convertView.findViewById(R.id.tv_apply_number);
				vHodler.rmb = (TextView)convertView.findViewById(R.id.rmb);
				vHodler.applyNumberLeftText = (TextView) convertView.findViewById(R.id.tv_apply_number_left_text);
				vHodler.lineNo = (TextView)convertView.findViewById(R.id.tv_lineNo);
				vHodler.always = (RelativeLayout) convertView.findViewById(R.id.ll_item_always);
				convertView.setTag(vHodler);
			}

			// The raw vehTime is logged before it is sliced, so a value too short for the
			// substring calls shows in the log before they throw.
			DebugLog.info(items.get(position).vehTime);
			// The shown time comes from vehTime, not startTime: "0915" shows as 09:15, and fewer
			// than four characters throws and is reported below.
			vHodler.startTime.setText(items.get(position).vehTime.substring(0, 2) + ":" + items.get(position).vehTime.substring(2, 4));
			vHodler.distance.setText(items.get(position).mileage);
			vHodler.duration.setText(items.get(position).needTime);
			vHodler.startPoint.setText(items.get(position).onStationName);
			vHodler.endPoint.setText(items.get(position).offStationName);

			// INVISIBLE hides the price and currency label but keeps their space, unlike GONE.
			vHodler.price.setVisibility(View.INVISIBLE);
			vHodler.rmb.setVisibility(View.INVISIBLE);

			vHodler.applyNumber.setVisibility(View.VISIBLE);
			// The left label text and the count color are set on every bind, so this list's card
			// always uses them whatever the layout sets.
			vHodler.applyNumberLeftText.setText("已跟：");
			vHodler.applyNumber.setTextColor(context.getResources().getColor(R.color.attention_launch));
			vHodler.lineNo.setVisibility(View.GONE);

			// With an empty or null changeStatus the count is shown, so perNum 3 gives "3人", and a
			// tap shows the not-opened toast.
			if(TextUtils.isEmpty(items.get(position).changeStatus)){
				vHodler.applyNumber.setText(items.get(position).perNum + "人");
				vHodler.applyNumberLeftText.setVisibility(View.VISIBLE);
				vHodler.applyNumber.setVisibility(View.VISIBLE);
				vHodler.always.setOnClickListener(new NotOpenedToastListener(this));
			}else{
				// Only status 2 searches by the item's coordinates. Status 1 shows the count, and 3,
				// 4 and any other number show a status text; their taps toast.
				switch (Integer.parseInt(items.get(position).changeStatus)){
					// Status 1 binds exactly like the empty case; MyApplyListAdapter instead opens
					// the line detail for it.
					case 1:
						vHodler.applyNumber.setText(items.get(position).perNum + "人");
						vHodler.applyNumberLeftText.setVisibility(View.VISIBLE);
						vHodler.applyNumber.setVisibility(View.VISIBLE);
						vHodler.always.setOnClickListener(new NotOpenedToastListener(this));
						break;
					case 2:
						// From status 2 on, the left label is hidden and the count replaced by a
						// text. Each case sets both visibilities because a recycled card may last
						// have shown a count.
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
			// Reports the failure and returns the card with the fields set before it.
			CrashReporter.uploadErrorLog(context,"MyLaunchListAdapter",e);
		}

		return convertView;
	}

	/**
	 * Bound both for an empty changeStatus and for status 1.
	 */
	private static class NotOpenedToastListener
		implements View.OnClickListener
	{
		final MyLaunchListAdapter adapter;

		NotOpenedToastListener(MyLaunchListAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view)
		{
			ToastUtils.showToast("相关线路尚未开通，详细请咨询客服！", this.adapter.context);
		}
	}

	private static class SearchByCoordinatesListener
		implements View.OnClickListener
	{
		final MyLaunchListAdapter adapter;
		final int position;

		SearchByCoordinatesListener(MyLaunchListAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			Intent intent = new Intent(this.adapter.context, SearchResultActivity.class);
			// Each end goes as "lng,lat", so onLng 113.2 and onLat 23.1 give "113.2,23.1"; the
			// name extras are sent as empty strings.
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
	 * This and the next two listeners only show toasts, so they hold the adapter for its context
	 * and no position.
	 */
	private static class RevokedToastListener
		implements View.OnClickListener
	{
		final MyLaunchListAdapter adapter;

		RevokedToastListener(MyLaunchListAdapter adapter)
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
		final MyLaunchListAdapter adapter;

		TerminatedToastListener(MyLaunchListAdapter adapter)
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
		final MyLaunchListAdapter adapter;

		CancelledToastListener(MyLaunchListAdapter adapter)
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
