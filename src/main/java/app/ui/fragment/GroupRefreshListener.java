/*
 * Handles pulls on AttentionFragment's group list, paged by supportPageNo against supportCount.
 * Pulling down resets to page 1 and refreshes, and pulling up advances a page or reports that none
 * remain.
 */
package app.ui.fragment;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AttentionFragment owner;

	GroupRefreshListener(AttentionFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.supportPageNo = 1;
		owner.refreshCurrentPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With supportCount 10, page 2 gives 5 * 2 = 10 >= 10, so an exact multiple stops without
		// requesting an empty page.
		if (Integer.parseInt("5") * owner.supportPageNo >= owner.supportCount) {
			Message msg = Message.obtain();
			msg.what = 223;
			msg.obj = "没有更多跟团信息";
			owner.handler.sendMessage(msg);
		} else {
			owner.supportPageNo = owner.supportPageNo + 1;
			owner.loadCurrentPageMore();// 加载更多(上拉加载)
		}
	}
}
