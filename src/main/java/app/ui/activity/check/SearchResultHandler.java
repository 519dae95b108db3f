/*
 * Handles messages for the search result screen: loading is hidden for every message before the
 * switch, and code 223 also ends the refresh and shows a "no more data" toast.
 */
package app.ui.activity.check;

import android.os.Handler;
import android.os.Message;

class SearchResultHandler extends Handler {
    final SearchResultActivity activity;

    SearchResultHandler(SearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.hideLoading();
        switch (msg.what) {
            case 223:
                activity.presenter.stopRefresh();
                activity.presenter
                        .showToast("没有更多数据");

                break;

            default:
                break;
        }
    }
}
