/*
 * Handles pulls on AttentionFragment's launched list. This class only moves launchPageNo, while
 * the fragment's refreshCurrentPage and loadCurrentPageMore do the loading.
 */
package app.ui.fragment;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LaunchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AttentionFragment owner;

	LaunchRefreshListener(AttentionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.launchPageNo = 1;
		owner.refreshCurrentPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With launchCount 0, page 1 already gives 5 >= 0, so an empty list only shows the no-more
		// message.
		if (Integer.parseInt("5") * owner.launchPageNo >= owner.launchCount) {
			Message msg = Message.obtain();
			msg.what = 223;
			msg.obj = "没有更多发起信息";
			owner.handler.sendMessage(msg);
		} else {
			owner.launchPageNo = owner.launchPageNo + 1;
			owner.loadCurrentPageMore();
		}
	}
}
