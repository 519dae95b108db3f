/*
 * Holds the date and status text views of one order detail row so getView need not look them up
 * again.
 */
package app.adapter;

import android.widget.TextView;

public class OrderDetailViewHolder {
	final OrderDetailListAdapter adapter;

	/**
	 * 日期
	 */
	public TextView dateText;
	/**
	 * 状态
	 */
	public TextView statusText;

	public OrderDetailViewHolder(OrderDetailListAdapter adapter) {
		this.adapter = adapter;
	}
}
