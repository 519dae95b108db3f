/*
 * Lists the per-day entries of an order, showing each entry's runDate and a label for its status
 * code. The two text views are cached in an OrderDetailViewHolder kept in the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.OrderBean.OrderListBean;

public class OrderDetailListAdapter extends BaseAdapter {
	private Context context;
	private List<OrderListBean.SecondList> secondList;

	public OrderDetailListAdapter(Context context, List<OrderListBean.SecondList> secondList) {
		this.context = context;
		this.secondList = secondList;
	}

	@Override
	public int getCount() {
		return secondList.size();
	}

	@Override
	public Object getItem(int position) {
		return secondList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailViewHolder holder = null;
		// Inflate and look up views only for a new row; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			holder = new OrderDetailViewHolder(this);
			convertView = View.inflate(context, R.layout.item_order_detail, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_order_detail_day);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_order_detail_status);
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
		}

		holder.dateText.setText(secondList.get(position).runDate);

		String statusText = "";
		// The status string is compared against "0" to "4", giving 未支付, 已取消, 已支付, 已退票 and 退款中 in
		// that order. Any other value gives an empty label, and a null status throws on equals.
		statusText = secondList.get(position).status.equals("0") ? "未支付" :
				secondList.get(position).status.equals("1") ? "已取消" :
						secondList.get(position).status.equals("2") ? "已支付" :
								secondList.get(position).status.equals("3") ? "已退票" :
										secondList.get(position).status.equals("4") ? "退款中" : "";

		holder.statusText.setText(statusText);

		return convertView;
	}
}
