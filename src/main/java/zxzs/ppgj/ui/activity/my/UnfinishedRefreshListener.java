/*
 * Paging for the unfinished-orders list: pull down resets unfinishedPageNo to 1 and calls refresh,
 * and pull up loads the next page with loadMore or, at the last page, sends message 223 to the
 * activity's handler.
 */
package zxzs.ppgj.ui.activity.my;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

// Pull down reloads the unfinished orders from page 1, pull up loads their next page
class UnfinishedRefreshListener implements OnRefreshListener2 {
    final MyOrderActivityCopy activity;

    UnfinishedRefreshListener(MyOrderActivityCopy activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.unfinishedPageNo = 1;
        activity.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // This list uses its own unfinishedPageSize, not pageSize. With "10", page 2 and a total
        // of 20, 20 >= 20, so it stops; a total of 21 would load page 3.
        if (Integer.parseInt(activity.unfinishedPageSize) * activity.unfinishedPageNo >= activity.unfinishedTotalSize) {
            Message message = Message.obtain();
            message.what = 223;
            activity.handler.sendMessage(message);
        } else {
            activity.unfinishedPageNo++;
            activity.loadMore();
        }
    }
}
