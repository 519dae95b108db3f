/*
 * Pages the activity list: pulling down restarts at page 1, and pulling up either loads the next
 * page or reports that every item is shown.
 */
package app.ui.activity.check;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AdvertPageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AdvertPageActivity activity;

    AdvertPageRefreshListener(AdvertPageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Pages hold five items, so pageNo 2 with totalSize 10 gives 10 >= 10, and a message goes
        // to the handler instead of a request.
        if (5 * activity.pageNo >= activity.totalSize) {
            Message msg = Message.obtain();
            msg.what = 223;
            msg.obj = "没有更多活动信息";
            activity.handler.sendMessage(msg);
        } else {
            // The page number rises before loading, so loadPage reads the new value.
            activity.pageNo++;
            activity.loadPage(false);
        }
    }
}
