/*
 * Updates the pull label of one PullToRefreshListView as AttentionFragment's list scrolls, so the
 * hint matches which end of the list is in view.
 */
package app.ui.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class AttentionScrollListener implements OnScrollListener {
	final AttentionFragment fragment;
	final PullToRefreshListView listView;

	AttentionScrollListener(AttentionFragment fragment, PullToRefreshListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	//文字提示
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			if (listView != null) {
				listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			}
		}
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (listView != null) {
				listView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
			}
		}

		// This runs last so it overrides the bottom check. With 3 items all visible (first 0,
		// visible 3, total 3) both ends are in view, and the label goes back to pull down to
		// refresh.
		if (firstVisibleItem == 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
			if (listView != null) {
				listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			}
		}
	}
}
