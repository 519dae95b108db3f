/*
 * Pages the result list like the pageGo listener, but on a separate pageAll counter, so each keeps
 * its own page position while sharing pageSize, totalCount, isRefresh and loadList.
 */
package app.ui.activity.check;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.utils.CrashReporter;

class AdvertResultRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final AdvertResultActivity activity;

    AdvertResultRefreshListener(AdvertResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.isRefresh = true;
        activity.pageAll = 1;
        activity.loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // isRefresh is cleared before the check, so it is false even when no page is loaded.
        activity.isRefresh = false;
        try {
            // With pageSize "5", pageAll 3 and totalCount 12, 15 >= 12 ends paging; if pageSize
            // fails to parse, the error is reported and pageAll stays put.
            if (Integer.parseInt(activity.pageSize)
                    * activity.pageAll >= activity.totalCount) {
                Message msg = Message.obtain();
                msg.what = 223;
                activity.handler.sendMessage(msg);
            } else {
                activity.pageAll++;
                activity.loadList();
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(activity.context, "AdvertResultActivity", e);
        }

    }
}
