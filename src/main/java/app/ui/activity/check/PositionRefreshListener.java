/*
 * Each refresh gesture on the position list calls the activity's searchNextPage, so pulling
 * extends the results instead of restarting them.
 */
package app.ui.activity.check;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PositionRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PositionActivity activity;

    PositionRefreshListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.searchNextPage();
    }
}
