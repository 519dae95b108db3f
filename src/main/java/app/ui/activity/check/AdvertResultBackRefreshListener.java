/*
 * Pages AdvertResultActivity's list from pull-to-refresh gestures by writing isRefresh and
 * pageBack on the activity and then calling its loadList. A pull down restarts at page 1. A pull
 * up either asks for the next page or, once every item is covered, posts message 223 to the
 * activity handler instead of loading.
 */
package app.ui.activity.check;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.utils.CrashReporter;

class AdvertResultBackRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final AdvertResultActivity activity;

    AdvertResultBackRefreshListener(AdvertResultActivity advertresultactivity) {
        super();

        activity = advertresultactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {

        activity.isRefresh = true;
        activity.pageBack = 1;
        activity.loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.isRefresh = false;
        // Example: pageSize "10" with pageBack 3 covers 30 items, so totalCount 25 posts 223,
        // while totalCount 31 moves on to page 4. A non-numeric pageSize throws and is reported by
        // the catch.
        try {
            // all pages already loaded
            if (Integer.parseInt(activity.pageSize) * activity.pageBack >= activity.totalCount) {
                Message msg = Message.obtain();
                msg.what = 223;
                activity.handler.sendMessage(msg);
            } else {
                activity.pageBack++;
                activity.loadList();
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(activity.context, "AdvertResultActivity", e);
        }
    }

}
