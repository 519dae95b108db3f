/*
 * Lists AMap POIs with name and address, highlighting one selected row with a gray background and
 * a visible button while other rows stay white with the button hidden. The button's
 * PositionClickListener reverse-geocodes that POI. The geocode listener then reads poiItems,
 * activity and resultCode from this adapter to return the result and finish the activity.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import zxzs.ppgj.R;

public class PositionListAdapter extends BaseAdapter {
	List<PoiItem> poiItems = null;
	Integer resultCode;
	Activity activity;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition changes it; a change
	 * shows only when rows are bound again.
	 */
	private Integer selectedPosition = 0;

	public PositionListAdapter(Activity activity, List<PoiItem> poiItems, int resultCode) {
		this.resultCode = resultCode;
		this.activity = activity;
		this.poiItems = poiItems;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PositionViewHolder holder = null;
		if (convertView == null) {
			holder = new PositionViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_position, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
			holder.button = (Button) convertView.findViewById(R.id.btn_item_position);

			convertView.setTag(holder);
		} else {
			holder = (PositionViewHolder) convertView.getTag();
		}
		holder.nameText.setText(poiItems.get(position).toString());
		holder.addressText.setText(poiItems.get(position).getSnippet());
		holder.button.setOnClickListener(new PositionClickListener(this, position));
		// Both branches set background and visibility, so a recycled row never keeps another
		// position's highlight.
		if (selectedPosition != null && selectedPosition == position) {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.background_gray4));
			holder.button.setVisibility(View.VISIBLE);
		} else {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
			// INVISIBLE keeps the button's space, so the row layout does not shift when the
			// selection moves.
			holder.button.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
