/*
 * Each pull-to-refresh gesture on the query list asks the activity for the next page of search
 * results instead of reloading the first.
 */
package app.ui.activity.check;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PositionQueryRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PositionQueryActivity activity;

    PositionQueryRefreshListener(PositionQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.searchNextPage();
    }
}
