/*
 * Handles the end-of-data message for the result screen, acting through the activity's presenter
 * on whichever tab tabType names.
 */
package app.ui.activity.check;

import android.os.Handler;
import android.os.Message;

class AdvertResultHandler extends Handler {
    final AdvertResultActivity activity;

    AdvertResultHandler(AdvertResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // 223 stops refreshing and hides the loading cover for the current tab only, then shows
            // the message.
            case 223:
                activity.presenter
                        .stopRefresh(activity.tabType);
                activity.presenter
                        .hideLoading(activity.tabType);
                activity.presenter
                        .showToast("没有更多数据");
                break;

            default:
                // Codes other than 223 are ignored.
                break;
        }
    }
}
