/*
 * Lists orders with a checkbox per row and tracks which rows are selected, reporting the
 * select-all label to a SelectAllListener. State is kept twice. selectionMap maps each position to
 * its checked flag and drives the checkboxes in getView. selectedItems, a list the caller supplies
 * through setSelectedItems, holds the chosen records themselves. setSelectedItems must be called
 * before selectAll, deselectAll or any click, because those use selectedItems directly, and each
 * of those three ends in notifyListener, which compares the two sizes to choose the label.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.OrderBean.OrderListBean.SecondList;
import app.utils.DebugLog;

public class ChangeSztAdapter extends BaseAdapter {
	private Context context;
	private List<SecondList> items;
	private List<SecondList> selectedItems;// 被选中的项目
	private SelectAllListener listener = null;
	/**
	 * Keyed by row position, not by record, so it only fits the items list given to the
	 * constructor; getView unboxes an entry for every position from 0 to size-1.
	 */
	public HashMap<Integer, Boolean> selectionMap;

	public ChangeSztAdapter(Context context, List<SecondList> items) {
		super();
		this.context = context;
		this.items = items;
		selectionMap = new HashMap<Integer, Boolean>();
		// Fills the map with false for every position so getView always finds a value.
		// selectedItems is still null here, so only the map is set.
		resetSelection();
	}

	private void resetSelection() {
		for (int i = 0; i < items.size(); i++) {
			getSelectionMap().put(i, false);
		}
		if (selectedItems != null) {
			selectedItems.clear();
		}
	}

	// 根据是否全部选中，通知监听器更新全选按钮的文字
	private void notifyListener() {
		// The label is chosen by size alone. With 3 items and 3 selected it reads "取消全选", and with
		// 2 selected it reads "全选". With no items and nothing selected the sizes are equal (0 ==
		// 0), so the cancel label is shown.
		if (selectedItems.size() == items.size()) {
			if (listener != null) {
				listener.onSelectLabelChanged("取消全选");
			}
		} else {
			if (listener != null) {
				listener.onSelectLabelChanged("全选");
			}
		}
	}

	private HashMap<Integer, Boolean> getSelectionMap() {
		return selectionMap;
	}

	/**
	 * Clearing first lets every item be added exactly once; notifyDataSetChanged then redraws the
	 * checkboxes from the map.
	 */
	public void selectAll() {
		selectedItems.clear();
		for (int i = 0; i < items.size(); i++) {
			getSelectionMap().put(i, true);
			selectedItems.add(items.get(i));
			DebugLog.info("添加" + i);
		}
		notifyDataSetChanged();
		notifyListener();
	}

	/** 选中项的集合 */
	public void setSelectedItems(List<SecondList> selectedItems) {
		// The caller keeps the same list object, so it sees every add and remove made here.
		this.selectedItems = selectedItems;
	}

	/** 选中监听器，当选中项发生变化时通知主程序更新界面 */
	public void setListener(SelectAllListener listener) {
		this.listener = listener;
	}

	// checkbox被点击时执行，在集合中添加或删除一条记录，然后发送通知
	public void onItemChecked(ChangeSztViewHolder holder, int position) {
		// Runs after the checkbox has already changed, whether from its own click or from
		// RowClickListener toggling it, so isChecked holds the new state. remove takes out the
		// first element equal to the record.
		if (holder.checkBox.isChecked()) {
			selectedItems.add(items.get(position));
			getSelectionMap().put(position, true);
			DebugLog.info("添加" + position);
		} else {
			selectedItems.remove(items.get(position));
			getSelectionMap().put(position, false);
			DebugLog.info("移除" + position);
		}
		notifyListener();
	}

	/**
	 * Ends with every map entry false and selectedItems empty. The list is redrawn, and the
	 * listener gets "全选" unless items is empty.
	 */
	public void deselectAll() {
		for (int i = 0; i < items.size(); i++) {
			getSelectionMap().put(i, false);
			selectedItems.add(items.get(i));
			DebugLog.info("移除" + i);
		}
		selectedItems.clear();
		notifyDataSetChanged();
		notifyListener();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChangeSztViewHolder holder;
		if (convertView == null) {
			// The layout is inflated and its views looked up only when there is no row to recycle;
			// the holder is stored as the view's tag for later reuse.
			holder = new ChangeSztViewHolder(this);
			convertView = View.inflate(context, R.layout.item_return_ticket,
					null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_return_ticket);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_return_ticket_title);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_order_state);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_return_ticket);
			convertView.setTag(holder);
		} else {
			holder = (ChangeSztViewHolder) convertView.getTag();
		}
		// Texts, listeners and checked state are all reset on each bind, so a recycled row shows
		// and acts on the position it now holds.
		holder.titleView.setText(items.get(position).runDate);
		holder.stateView.setText(items.get(position).payNo);
		// 点击整个行的处理
		holder.layout.setOnClickListener(new RowClickListener(this, holder, position));

		// 点击checkbox的处理
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, holder, position));
		// Set from the map after the listeners are attached. setChecked does not fire an
		// OnClickListener, so redrawing never changes the selection.
		holder.checkBox.setChecked(getSelectionMap().get(position));
		return convertView;
	}

	private static class RowClickListener
		implements View.OnClickListener
	{
		final ChangeSztAdapter adapter;
		final ChangeSztViewHolder holder;
		final int position;

		RowClickListener(ChangeSztAdapter adapter, ChangeSztViewHolder holder, int position)
		{
			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			// Toggling first means onItemChecked reads the new state, just as when the checkbox
			// itself is clicked.
			this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
			this.adapter.onItemChecked(this.holder, this.position);
		}
	}

	private static class CheckBoxClickListener
		implements View.OnClickListener
	{
		final ChangeSztAdapter adapter;
		final ChangeSztViewHolder holder;
		final int position;

		CheckBoxClickListener(ChangeSztAdapter adapter, ChangeSztViewHolder holder, int position)
		{
			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			// The checkbox has already toggled itself before this runs, so this only records the
			// change.
			this.adapter.onItemChecked(this.holder, this.position);
		}
	}
}
