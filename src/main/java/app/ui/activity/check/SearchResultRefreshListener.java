/*
 * Pages search results for the activity. Pull-down sets isRefresh and restarts at page 1; pull-up
 * clears isRefresh and then either requests the next page or posts code 223, which
 * SearchResultHandler answers with a "no more data" toast.
 */
package app.ui.activity.check;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.utils.CrashReporter;

class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.isRefresh = true;
        activity.pageIndex = 1;
        activity.doSearch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.isRefresh = false;
        // A non-numeric pageSize makes parseInt throw; the error is reported, and pageIndex stays
        // unchanged.
        try {
            // pageSize is parsed as a number. With 10 and page 3, 30 >= a total of 28 ends
            // paging.
            if (Integer.parseInt(activity.pageSize)
                    * activity.pageIndex >= activity.totalSize) {
                Message msg = Message.obtain();
                msg.what = 223;
                activity.handler.sendMessage(msg);
            } else {
                // pageIndex rises before doSearch, so the request uses the new page.
                activity.pageIndex++;
                activity.doSearch();
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(activity.context, "SearchResultActivity", e);
        }

    }
}
