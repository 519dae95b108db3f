/*
 * Lists PoiBean search results with their name and address, and attaches a
 * PositionQueryClickListener carrying the row position to each row's layout. The adapter keeps the
 * list, the activity and resultCode in package-visible fields. PositionQueryGeocodeListener reads
 * these fields when a reverse-geocode answer for that row arrives.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import app.ui.activity.check.PoiBean;

public class PositionQueryListAdapter extends BaseAdapter {
	List<PoiBean> items;
	/**
	 * context is used only to inflate rows; activity is the one that receives the result and is
	 * finished.
	 */
	Context context;
	int resultCode;
	Activity activity;

	public PositionQueryListAdapter(Context context, Activity activity, List<PoiBean> items, int resultCode) {
		this.context = context;
		this.items = items;
		this.activity = activity;
		this.resultCode = resultCode;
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
		PositionQueryViewHolder holder = null;
		if (convertView == null) {
			holder = new PositionQueryViewHolder(this);
			convertView = View.inflate(context, R.layout.item_position_query, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_position_query);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_position_query_title);
			holder.snippetText = (TextView) convertView.findViewById(R.id.tv_position_query_snippet);
			convertView.setTag(holder);
		} else {
			holder = (PositionQueryViewHolder) convertView.getTag();
		}
		// Rebound on every call so a recycled row carries its current position.
		holder.layout.setOnClickListener(new PositionQueryClickListener(this, position));
		holder.titleText.setText(items.get(position).name);
		holder.snippetText.setText(items.get(position).address);
		return convertView;
	}
}
