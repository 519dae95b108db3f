/*
 * Paging for the finished-orders list: pull down resets finishedPageNo to 1 and calls refresh, and
 * pull up either moves to the next page and calls loadMore or, at the last page, sends message 223
 * to the activity's handler.
 */
package zxzs.ppgj.ui.activity.my;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

// Pull down reloads the finished orders from page 1, pull up loads their next page
class FinishedRefreshListener implements OnRefreshListener2 {
    final MyOrderActivityCopy activity;

    FinishedRefreshListener(MyOrderActivityCopy activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.finishedPageNo = 1;
        activity.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With pageSize "10", finishedPageNo 3 and 25 in total, 30 >= 25, so no request is made; a
        // total of 31 would load page 4. A pageSize that isn't numeric throws
        // NumberFormatException.
        if (Integer.parseInt(activity.pageSize) * activity.finishedPageNo >= activity.finishedTotalSize) {
            Message message = Message.obtain();
            message.what = 223;
            activity.handler.sendMessage(message);
        } else {
            activity.finishedPageNo++;
            activity.loadMore();
        }
    }
}
