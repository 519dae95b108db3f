/*
 * Handles pulls on AttentionFragment's purchase list, paged by buyPageNo against buyCount. Pulling
 * down resets to page 1 and refreshes, and pulling up advances a page or sends message 223.
 */
package app.ui.fragment;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PurchaseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AttentionFragment owner;
	
	PurchaseRefreshListener(AttentionFragment owner){
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.buyPageNo = 1;
		owner.refreshCurrentPage();// 刷新当前页(下拉刷新)
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With buyCount 7, page 1 gives 5 < 7 so page 2 loads, and page 2 gives 10 >= 7, which
		// ends paging.
		if (Integer.parseInt("5") * owner.buyPageNo >= owner.buyCount) {
			Message msg = Message.obtain();
			msg.what = 223;
			msg.obj = "没有更多购买信息";
			owner.handler.sendMessage(msg);
		} else {
			owner.buyPageNo = owner.buyPageNo + 1;// 当前页加1
			owner.loadCurrentPageMore();// 加载更多(上拉加载)
		}
	}
}
