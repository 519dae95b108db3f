package app.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.AdvertLabelBean;

public class AdvertLabelListAdapter extends BaseListAdapter<AdvertLabelBean.ReturnData> {
	public AdvertLabelListAdapter(Context context, int layoutId, List<AdvertLabelBean.ReturnData> items) {
		super(context, layoutId, items);
	}

	/**
	 * The listener captures the item, not a position, and is replaced on every bind, so a recycled
	 * row never keeps an earlier click.
	 */
	@Override
	protected void bindView(CommonViewHolder holder, int position, final AdvertLabelBean.ReturnData item) {
		((LinearLayout) holder.findView(R.id.ll_advert)).setOnClickListener(new AdvertLabelAdapter$1(this, item));
		bindText(holder, R.id.tv_line_name, item.name);
		bindText(holder, R.id.tv_start_station, item.startStation);
		bindText(holder, R.id.tv_end_station, item.endStation);
	}
}
