/*
 * Pages the advert label list. Pull-down resets page to 1 and reloads; pull-up loads the next page
 * or posts code 223, which AdvertHandler turns into a "no more data" toast.
 */
package app.ui.activity.check;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AdvertRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final AdvertActivity activity;

    AdvertRefreshListener(AdvertActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // page is set before loadLabels, so the request and AdvertCallback's page-1 clear both see
        // the reset.
        activity.page = 1;
        activity.loadLabels();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Five items per page. Page 3 covers 15 items, so a totalCount of 14 requests no more.
        if (activity.page * 5 >= activity.totalCount) {
            Message msg = Message.obtain();
            msg.what = 223;
            activity.handler.sendMessage(msg);
        } else {
            // page rises before loadLabels, so the request asks for the new page.
            activity.page++;
            activity.loadLabels();
        }
    }
}
