/*
 * Lists orders with a checkbox each for choosing tickets to refund, and reports the count and
 * summed tradePrice of the chosen ones to a SelectionListener. Selection lives only in
 * selectedItems, a list the caller supplies through setSelectedItems, and getView ticks each
 * checkbox by whether its record is in that list. A click on the checkbox or the row goes to
 * onItemChecked, which adds or removes the record and then calls updateTotal. setSelectedItems is
 * needed before the list is shown, and setListener before the first click, since both fields are
 * used without a null check.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.OrderBean.OrderListBean.SecondList;
import app.utils.DebugLog;

/**
 * 退票Adapter
 *
 */
public class ReturnTicketAdapter extends BaseAdapter {
    private Context context;
    private List<SecondList> items;
    /**
     * Shared with the caller, who keeps seeing the records added or removed here.
     */
    private List<SecondList> selectedItems;// 被选中的项目
    private SelectionListener listener;// 选中的项目发生变化时的监听器

    public ReturnTicketAdapter(Context context, List<SecondList> items) {
        super();
        this.context = context;
        this.items = items;
    }

    // 通知listener当前选中项发生了变化，这里是计算选中的记录数量，和总金额
    public void updateTotal() {
        // Starts at 0, which is the amount reported when nothing is selected.
        Double amount = new Double(0);
        // Sums the tradePrice strings parsed as doubles: two tickets priced "12.5" and "8" give
        // count 2 and amount 20.5. A price that is not a number makes parseDouble throw
        // NumberFormatException.
        if (selectedItems.size() > 0) {
            for (SecondList i : selectedItems) {
                amount = amount + Double.parseDouble(i.tradePrice);
            }
            listener.onTotalChanged(selectedItems.size(), amount);
        } else if (selectedItems.size() == 0) {
            listener.onTotalChanged(0, amount);
        }
    }

    /** 选中项的集合 */
    public void setSelectedItems(List<SecondList> selectedItems) {
        this.selectedItems = selectedItems;
    }

    /** 选中监听器，当选中项发生变化时通知主程序更新界面 */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    // checkbox被点击时执行，在集合中添加或删除一条记录，然后发送通知
    public void onItemChecked(ReturnTicketViewHolder holder, int position) {
        // The checkbox already shows its new state here, whether it was clicked itself or toggled
        // by RowClickListener.
        if (holder.checkBox.isChecked()) {
            selectedItems.add(items.get(position));
            DebugLog.info("添加");
        } else {
            selectedItems.remove(items.get(position));
            DebugLog.info("移除");
        }
        updateTotal();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnTicketViewHolder holder;
        if (convertView == null) {
            holder = new ReturnTicketViewHolder(this);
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
            holder = (ReturnTicketViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).runDate);
        // Status "0" reads "未支付" and any other value reads "已支付"; a null status throws.
        holder.stateView.setText(items.get(position).status.equals("0") ? "未支付"
                : "已支付");
        // 点击整个行的处理
        holder.layout.setOnClickListener(new RowClickListener(this, holder, position));

        // 点击checkbox的处理
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, holder, position));
        // The checked state comes from list membership, found by equals, so it follows the record
        // rather than the row position. setChecked does not fire the click listener.
        holder.checkBox.setChecked(selectedItems.contains(items.get(position)));
        return convertView;
    }

    private static class RowClickListener implements View.OnClickListener {
        final ReturnTicketAdapter adapter;
        final ReturnTicketViewHolder holder;
        final int position;

        RowClickListener(ReturnTicketAdapter adapter, ReturnTicketViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Toggles first so onItemChecked sees the same new state a direct checkbox click would
            // give.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            adapter.onItemChecked(holder, position);
        }
    }

    private static class CheckBoxClickListener implements View.OnClickListener {
        final ReturnTicketAdapter adapter;
        final ReturnTicketViewHolder holder;
        final int position;

        CheckBoxClickListener(ReturnTicketAdapter adapter, ReturnTicketViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.onItemChecked(CheckBoxClickListener.this.holder, position);
        }
    }
}
