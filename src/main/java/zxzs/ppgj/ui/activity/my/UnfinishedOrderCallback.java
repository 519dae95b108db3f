/*
 * Handles an unfinished-orders request: the override taking the typed response passes its field a
 * to onUnfinishedData, and the error override calls finishLoading.
 */
package zxzs.ppgj.ui.activity.my;

import android.view.View;

// Reply of the unfinished orders: fills the list, then stops its refresh and loading
class UnfinishedOrderCallback extends com.b.a.c.a.d<String> {
    final MyOrderActivityCopy activity;

    UnfinishedOrderCallback(MyOrderActivityCopy activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.c.h<String> response) {
        activity.onUnfinishedData(response.a);
        // Both overrides stop the refresh and hide the loading view, so the list never stays in
        // its refreshing state after a reply or an error.
        activity.unfinishedList.onRefreshComplete();
        activity.unfinishedLoading.setVisibility(View.GONE);
    }

    @Override
    public void a(com.b.a.b.b_2 error, String msg) {
        activity.finishLoading();
        activity.unfinishedList.onRefreshComplete();
        activity.unfinishedLoading.setVisibility(View.GONE);
    }
}
