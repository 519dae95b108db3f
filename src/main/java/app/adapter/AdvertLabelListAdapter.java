/*
 * Binds each advert label row's line name, start station and end station through bindText, and
 * makes the row's ll_advert container open AdvertResultActivity for that item. The click carries
 * isTag set to true and the item's id as hotId. The activity is started from the context held by
 * the adapter.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.AdvertLabelBean;
import app.ui.activity.check.AdvertResultActivity;

public class AdvertLabelListAdapter extends BaseListAdapter<AdvertLabelBean.ReturnData> {
	public AdvertLabelListAdapter(Context context, int layoutId, List<AdvertLabelBean.ReturnData> items) {
		super(context, layoutId, items);
	}

	@Override
	protected void bindView(CommonViewHolder holder, int position, final AdvertLabelBean.ReturnData item) {
		// A new listener is attached on every bind, so a recycled row always opens the item it
		// currently shows.
		holder.findView(R.id.ll_advert).setOnClickListener(new OpenAdvertResultListener(this, item));
		bindText(holder, R.id.tv_line_name, item.name);
		bindText(holder, R.id.tv_start_station, item.startStation);
		bindText(holder, R.id.tv_end_station, item.endStation);
	}

	private static class OpenAdvertResultListener
		implements View.OnClickListener
	{
		final AdvertLabelListAdapter adapter;
		final AdvertLabelBean.ReturnData data;

		OpenAdvertResultListener(AdvertLabelListAdapter adapter, AdvertLabelBean.ReturnData data)
		{
			this.adapter = adapter;
			this.data = data;
		}

		@Override
		public void onClick(View view)
		{
			Intent intent = new Intent(this.adapter.context, AdvertResultActivity.class);
			intent.putExtra("isTag", true);
			intent.putExtra("hotId", this.data.id);
			this.adapter.context.startActivity(intent);
		}
	}
}
