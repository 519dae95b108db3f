/*
 * Shows a refund screen: a ticket list and day and price labels inside a content layout, plus a
 * separate empty-state text. The host fills it with setDaysAndPrice and setTicketAdapter and picks
 * between showContent and showEmpty, each making exactly one of the two visible.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import zxzs.ppgj.R;
import app.adapter.ReturnTicketAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class ReturnTicketVu extends BaseVu {
	private ListView ticketList;
	private TextView daysText;

	private TextView priceText;
	private LinearLayout contentLayout;
	private TextView emptyText;

	public ReturnTicketVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_return_ticket;
	}

	/**
	 * Both strings are shown as given, with no formatting here.
	 */
	public void setDaysAndPrice(String days, String price) {
		daysText.setText(days);
		priceText.setText(price);

	}

	public void setTicketAdapter(ReturnTicketAdapter adapter) {
		ticketList.setAdapter(adapter);
	}

	@Override
	public void init() {
		activity.setTitle("退票");
		activity.setBackClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		ticketList = (ListView) rootView.findViewById(R.id.lv_return_ticket);
		daysText = (TextView) rootView.findViewById(R.id.tv_return_ticket_days);
		priceText = (TextView) rootView.findViewById(R.id.tv_return_ticket_price);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_return_ticket);
		emptyText = (TextView) rootView.findViewById(R.id.tv_return_ticket);
	}

	/**
	 * Starting visibility of both views comes from the layout until one of these two runs.
	 */
	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
	}

	public void showEmpty() {
		contentLayout.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);

	}
}
