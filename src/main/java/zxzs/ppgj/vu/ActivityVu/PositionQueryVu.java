/*
 * Drives a location search screen: an input field whose edits go to caller watchers, and a
 * pull-to-refresh result list that starts with pulling turned off. The host switches on pull-up
 * loading with enableLoadMore, ends each load with finishRefresh, and flips between the progress
 * bar and the list with showLoading and showList.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import zxzs.ppgj.R;
import app.adapter.PositionQueryListAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.PullRefreshHelper;
import zxzs.ppgj.pageview.BaseVu;

public class PositionQueryVu extends BaseVu {
	private EditText queryEdit;
	private PullToRefreshListView resultList;
	private ProgressBar loadingBar;

	public PositionQueryVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_position_query;
	}

	/**
	 * Adds rather than replaces, so each call registers one more watcher.
	 */
	public void addQueryWatcher(TextWatcher txtchange) {
		queryEdit.addTextChangedListener(txtchange);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		resultList.setOnRefreshListener(listener);
	}

	/**
	 * Also builds a PullRefreshHelper on every call; the instance is not kept.
	 */
	public void setQueryAdapter(PositionQueryListAdapter adapter) {
		resultList.setAdapter(adapter);
		new PullRefreshHelper(resultList);

	}

	@Override
	public void init() {
		activity.setTitle("输入位置");
		activity.setBackClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		queryEdit = (EditText) rootView.findViewById(R.id.et_position_query);
		resultList = (PullToRefreshListView) rootView.findViewById(R.id.lv_position_query);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_position_query);
		// Pulling does nothing until enableLoadMore switches on end pulls.
		resultList.setMode(Mode.DISABLED);
		// Focusable in touch mode is needed for requestFocus to take effect on a touch screen.
		queryEdit.setFocusable(true);
		queryEdit.setFocusableInTouchMode(true);
		queryEdit.requestFocus();
	}

	public void enableLoadMore() {
		resultList.setMode(Mode.PULL_FROM_END);
		resultList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
	}

	/**
	 * Null checks let these three run before init without failing.
	 */
	public void finishRefresh() {
		if (resultList != null)
			resultList.onRefreshComplete();
	}

	public void showLoading() {
		if (resultList != null)
			resultList.setVisibility(View.GONE);
		if (loadingBar != null)
			loadingBar.setVisibility(View.VISIBLE);
	}

	public void showList() {
		if (resultList != null)
			resultList.setVisibility(View.VISIBLE);
		if (loadingBar != null)
			loadingBar.setVisibility(View.GONE);
	}
}
