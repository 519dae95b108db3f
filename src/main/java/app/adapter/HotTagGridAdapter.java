/*
 * Feeds a grid with one cell per hot tag, showing each tag's name and starting a tag search when
 * the cell is tapped. getView inflates a cell only when the grid passes none to recycle, and keeps
 * the cell's two views in a HotTagViewHolder stored as the view's tag. It rebinds the text and the
 * click listener on every call. The listener looks up the tag's id in the shared list by position
 * when the cell is tapped.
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
import zxzs.ppgj.bean.HotTagBean;
import app.ui.activity.check.SearchResultActivity;

public class HotTagGridAdapter extends BaseAdapter{
	Context context;
	/**
	 * Held by reference: getCount, getView and each click listener index into this same list.
	 */
	List <HotTagBean.returnData> tags ;
		
	public HotTagGridAdapter (Context context, List<HotTagBean.returnData> tags) {
		this.context = context;
		this.tags = tags;
	}
	
	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {

		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotTagViewHolder vHodler;
		
		if (convertView ==null) {
			vHodler = new HotTagViewHolder(this);
			convertView = View.inflate(context, R.layout.item_buy_ticket_gridview, null);
			vHodler.nameView = (TextView)convertView.findViewById(R.id.tv_item_buy_ticket_gridview);
			vHodler.tagLayout = (LinearLayout)convertView.findViewById(R.id.ll_tag);
			convertView.setTag(vHodler);
		}else {
			vHodler = (HotTagViewHolder) convertView.getTag();
		}
		// A fresh listener is set on every bind because a recycled cell may last have shown
		// another position.
		vHodler.tagLayout.setOnClickListener(new SearchTagListener(this, position));
		vHodler.nameView.setText(tags.get(position).name);
		
		return convertView;
	}

	private static class SearchTagListener
		implements View.OnClickListener
	{
		final HotTagGridAdapter adapter;
		final int position;

		SearchTagListener(HotTagGridAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			Intent intent = new Intent(this.adapter.context, SearchResultActivity.class);
			// The search screen gets the tag's id with mode "tag"; tapping the cell at position 3
			// sends the id of tags.get(3).
			intent.putExtra("tagid", this.adapter.tags.get(this.position).id);
			intent.putExtra("mode", "tag");
			this.adapter.context.startActivity(intent);
		}
	}
}
