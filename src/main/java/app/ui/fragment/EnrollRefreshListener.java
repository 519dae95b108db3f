/*
 * Handles pulls on AttentionFragment's enrollment list. Pulling down resets applyPageNo to 1 and
 * refreshes, and pulling up loads the next page while entries remain.
 */
package app.ui.fragment;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnrollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AttentionFragment owner;

	EnrollRefreshListener(AttentionFragment fragment) {
		this.owner = fragment;
	}

	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.applyPageNo = 1;
		owner.refreshCurrentPage();// 刷新当前页(下拉刷新)
	}

	//上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pages count five entries. With applyCount 12, page 2 gives 10 < 12 so page 3 loads,
		// while page 3 gives 15 >= 12 so message 223 reports there is nothing more.
		if (Integer.parseInt("5") * owner.applyPageNo >= owner.applyCount) {
			Message msg = Message.obtain();
			msg.what = 223;
			msg.obj = "没有更多报名信息";
			owner.handler.sendMessage(msg);
		} else {
			owner.applyPageNo = owner.applyPageNo + 1;// 当前页加1
			owner.loadCurrentPageMore();// 加载更多(上拉加载)
		}
	}
}
