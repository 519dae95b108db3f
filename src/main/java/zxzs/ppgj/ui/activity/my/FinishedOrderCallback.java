/*
 * Handles a finished-orders request for MyOrderActivityCopy: the override taking the typed
 * response passes its field a to onFinishedData, and the one taking an error calls finishLoading.
 */
package zxzs.ppgj.ui.activity.my;

import android.view.View;

// Reply of the finished orders: fills the list, then stops its refresh and loading
class FinishedOrderCallback extends com.b.a.c.a.d<String> {
    final MyOrderActivityCopy activity;

    FinishedOrderCallback(MyOrderActivityCopy activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.c.h<String> response) {
        activity.onFinishedData(response.a);
        // Both overrides stop the pull-to-refresh and hide the loading view, so a failed request
        // doesn't leave the list spinning.
        activity.finishedList.onRefreshComplete();
        activity.finishedLoading.setVisibility(View.GONE);
    }

    @Override
    public void a(com.b.a.b.b_2 error, String msg) {
        activity.finishLoading();
        activity.finishedList.onRefreshComplete();
        activity.finishedLoading.setVisibility(View.GONE);
    }
}
