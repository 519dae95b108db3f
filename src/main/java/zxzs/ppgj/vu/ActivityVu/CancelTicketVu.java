/*
 * Finds the views of a ticket-cancelling screen and gives the controller setters for a list
 * adapter, a days text and a price text. init must run after rootView exists and before any
 * setter, because each setter uses a field that init assigns. The price text is hidden during
 * setup, and nothing in this class makes it visible again, so setPrice only changes text that
 * stays hidden.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import zxzs.ppgj.R;
import app.adapter.ReturnTicketAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class CancelTicketVu extends BaseVu {
	
	private ListView listView;
	private TextView daysText;
	private TextView priceText;
	private LinearLayout contentLayout;
	private TextView returnTicketText;
	
	public CancelTicketVu(BaseHeadActivity _act) {
		activity = _act;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_return_ticket;
	}

	public void setDays(String days) {
		daysText.setText(days);
	}

	public void setAdapter(ReturnTicketAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	public void init() {
		activity.setTitle("取消预订");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		listView = (ListView) rootView.findViewById(R.id.lv_return_ticket);
		daysText = (TextView) rootView.findViewById(R.id.tv_return_ticket_days);
		priceText = (TextView) rootView.findViewById(R.id.tv_return_ticket_price);
		priceText.setVisibility(View.GONE);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_return_ticket);
		returnTicketText = (TextView) rootView.findViewById(R.id.tv_return_ticket);
	}

	public void setPrice(String price) {
		priceText.setText(price);
	}

	/**
	 * Swaps the placeholder text for the content layout. No method here reverses this, so once the
	 * content is shown it stays visible.
	 */
	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		returnTicketText.setVisibility(View.GONE);
	}

}
