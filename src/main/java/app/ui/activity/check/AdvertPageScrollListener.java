/*
 * Sets the refresh list's pull label as the user scrolls, showing which gesture applies at each
 * end; each step is skipped while listView is null.
 */
package app.ui.activity.check;

import android.widget.AbsListView;

class AdvertPageScrollListener implements AbsListView.OnScrollListener {
    final AdvertPageActivity activity;

    AdvertPageScrollListener(AdvertPageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // At the top, the label offers pull-down refresh.
        if (firstVisibleItem == 0) {
            if (activity.listView != null) {
                activity.listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
            }
        }
        // When the last item is visible, the label offers loading more.
        if (visibleItemCount + firstVisibleItem == totalItemCount) {
            if (activity.listView != null) {
                activity.listView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
            }
        }
        // When the whole list fits on screen, for example 4 items with first visible 0 and 4
        // visible, both earlier checks hold; this check runs last, so the pull-down label wins.
        if (firstVisibleItem == 0
                && visibleItemCount + firstVisibleItem == totalItemCount) {
            if (activity.listView != null) {
                activity.listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
            }
        }
    }
}
