/*
 * Pages one tab of the result list with the pageGo counter, and shares pageSize, totalCount,
 * isRefresh and loadList with the activity. isRefresh records which gesture started the load.
 */
package app.ui.activity.check;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.utils.CrashReporter;

class AdvertResultPageListener implements PullToRefreshBase.OnRefreshListener2 {
    final AdvertResultActivity activity;

    AdvertResultPageListener(AdvertResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.isRefresh = true;
        activity.pageGo = 1;
        activity.loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.isRefresh = false;
        try {
            // pageSize is a String: "10" with pageGo 2 against totalCount 20 gives 20 >= 20, so
            // code 223 is posted and no page is requested. A non-numeric pageSize throws, the
            // error is reported, and nothing loads.
            if (Integer.parseInt(activity.pageSize)
                    * activity.pageGo >= activity.totalCount) {
                Message msg = Message.obtain();
                msg.what = 223;
                activity.handler.sendMessage(msg);
            } else {
                activity.pageGo++;
                activity.loadList();
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(activity.context, "AdvertResultActivity", e);
        }

    }
}
