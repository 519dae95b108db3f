/*
 * Lists AttentionFragmentBuyBean entries on the shared item_attention_apply card, showing the line
 * number and tradePrice and hiding the head-count area. getView caches views in MyBuyViewHolder
 * and sets a tap listener that reads the entry's status when tapped. It also sets a long-press
 * listener that offers deletion, then shows a status text chosen from status.
 * MyBuyLongClickListener and MyBuyDeleteCallback work on the same items list this adapter holds,
 * and the callback removes the deleted entry and refreshes the adapter.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.AttentionFragmentBuyBean;
import app.ui.activity.check.LineDetailActivity;
import app.utils.CrashReporter;
import app.utils.ToastUtils;

public class MyBuyListAdapter extends BaseAdapter{
	
	Context context;

	/**
	 * Shared with MyBuyDeleteCallback, which removes a deleted entry from this same list.
	 */
	List<AttentionFragmentBuyBean.ReturnData> items;
		
	public MyBuyListAdapter(Context context, List<AttentionFragmentBuyBean.ReturnData>items){
		
		this.items = items;
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyBuyViewHolder vHodler;

		try {
			if (convertView!=null) {
				vHodler = (MyBuyViewHolder) convertView.getTag();
			}else {
				vHodler = new MyBuyViewHolder(this);
				convertView = View.inflate(context, R.layout.item_attention_apply, null);
				vHodler.startTime = (TextView)convertView.findViewById(R.id.tv_start_time);
				vHodler.lineNo = (TextView)convertView.findViewById(R.id.tv_lineNo);
				vHodler.distance = (TextView)convertView.findViewById(R.id.tv_distance);
				vHodler.duration = (TextView)convertView.findViewById(R.id.tv_duration);
				vHodler.startPoint = (TextView)convertView.findViewById(R.id.tv_starting_point);
				vHodler.endPoint = (TextView)convertView.findViewById(R.id.tv_ending_point);
				vHodler.price = (TextView)convertView.findViewById(R.id.tv_price);
				vHodler.rmb = (TextView)convertView.findViewById(R.id.rmb);
				vHodler.applyNumber = (TextView)convertView.findViewById(R.id.tv_apply_number);
				vHodler.applyNumberLeftText =(TextView)convertView.findViewById(R.id.tv_apply_number_left_text);
				vHodler.always = (RelativeLayout)convertView.findViewById(R.id.ll_item_always);
				convertView.setTag(vHodler);
			}

			// startTime needs at least four characters, hours first, so "1805" shows as 18:05; a
			// shorter value throws and is reported by the catch below.
			vHodler.startTime.setText(items.get(position).startTime.substring(0,2) + ":" + items.get(position).startTime.substring(2,4));
			vHodler.distance.setText(items.get(position).mileage);
			vHodler.lineNo.setText(items.get(position).lineNo);
			vHodler.duration.setText(items.get(position).needTime);
			vHodler.startPoint.setText(items.get(position).onStationName);
			vHodler.endPoint.setText(items.get(position).offStationName);
			vHodler.price.setText(items.get(position).tradePrice + "元");
			vHodler.price.setVisibility(View.VISIBLE);
			vHodler.rmb.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the count's space in the layout. The switch below shows a status
			// text for every status but 5, where it removes the count from the layout with GONE.
			vHodler.applyNumber.setVisibility(View.INVISIBLE);
			vHodler.applyNumberLeftText.setVisibility(View.INVISIBLE);
			// A tap opens the line detail for status 5 and toasts the status otherwise.
			vHodler.always.setOnClickListener(new StatusClickListener(this, position));
			// Both listeners hold only the bound position and look the entry up when pressed.
			vHodler.always.setOnLongClickListener(new MyBuyLongClickListener(this,position));

			// A non-numeric status throws here after both listeners are already set, and the catch
			// below reports it.
			switch (Integer.parseInt(items.get(position).status)){
				case 6:
					vHodler.applyNumber.setVisibility(View.VISIBLE);
					vHodler.applyNumber.setText("该线路已撤销");
					break;
				case 8:
					vHodler.applyNumber.setVisibility(View.VISIBLE);
					vHodler.applyNumber.setText("该线路已终止");
					break;
				case 5:
					vHodler.applyNumber.setVisibility(View.GONE);
					break;
				default:
					vHodler.applyNumber.setVisibility(View.VISIBLE);
					vHodler.applyNumber.setText("该线路已取消");
					break;
			}

		} catch (Exception e) {
			// Reports the failure; the card is returned as far as it was filled.
			CrashReporter.uploadErrorLog(context,"MyBuyListAdapter",e);
		}

		return convertView;
	}

	private static class StatusClickListener
		implements View.OnClickListener
	{
		final MyBuyListAdapter adapter;
		final int position;

		StatusClickListener(MyBuyListAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			// Status is parsed again from the list at tap time, so the action follows the entry
			// now at this position.
			switch (Integer.parseInt(this.adapter.items.get(this.position).status))
			{
			case 5: 
			{
				Intent intent = new Intent(this.adapter.context, LineDetailActivity.class);
				intent.putExtra("lineId", this.adapter.items.get(this.position).lineId);
				intent.putExtra("vehTime", this.adapter.items.get(this.position).vehTime);
				intent.putExtra("onStationId", this.adapter.items.get(this.position).onStationId);
				intent.putExtra("offStationId", this.adapter.items.get(this.position).offStationId);
				// openType is 1 here; MyApplyListAdapter sends 2 to the same screen.
				intent.putExtra("openType", 1);
				this.adapter.context.startActivity(intent);
				break;
			}
			case 6: 
				ToastUtils.showToast("线路已撤销，详细请咨询客服！", this.adapter.context);
				break;
			case 8: 
				ToastUtils.showToast("线路已终止，详细请咨询客服！", this.adapter.context);
				break;
			default: 
				ToastUtils.showToast("线路已取消，详细请咨询客服！", this.adapter.context);
				break;
			}
		}
	}
}
