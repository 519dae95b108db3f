/*
 * Shows a list screen that starts in its empty state. init titles the header, wires back to finish
 * the activity and shows the empty text view. The host switches to the list with showList once it
 * has data.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import zxzs.ppgj.R;
import app.adapter.MoreListAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class MoreVu extends BaseVu {

	private ListView listView;
	private TextView emptyView;

	public MoreVu(BaseHeadActivity activity) {
		this.activity=activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_more;
	}
	
	/********************************************control methods****************************************/
	
	public void setAdapter(MoreListAdapter morelistadapter) {
		listView.setAdapter(morelistadapter);
	}
	
	@Override
	public void init() {
		activity.setTitle("更多");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		listView=(ListView)rootView.findViewById(R.id.lv_more);
		emptyView=(TextView)rootView.findViewById(R.id.tv_more);
		// OVER_SCROLL_NEVER removes the edge glow when the list is scrolled past either end.
		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

		showEmpty();
	}

	public ListView getListView() {
		return listView;
	}

	public TextView getEmptyView() {
		return emptyView;
	}
	
	public void showList() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * After either show method, exactly one of the list and the empty text is visible.
	 */
	public void showEmpty() {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}
}
