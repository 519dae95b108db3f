/*
 * Handles every failed BaseRequest: logs the error message, shows a fixed network-error toast and,
 * when a list was given, ends its pull-to-refresh.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import app.utils.DebugLog;
import app.utils.ToastUtils;

class NetworkErrorListener implements Response.ErrorListener {

    final Context context;
    final PullToRefreshListView listView;

    NetworkErrorListener(Context context, PullToRefreshListView listView) {
        this.context = context;
        this.listView = listView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.error(error.getMessage());
        ToastUtils.showToast("网络异常，请稍后再试", context);
        // Null for requests built without a list; a given list is told to stop refreshing.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
}
