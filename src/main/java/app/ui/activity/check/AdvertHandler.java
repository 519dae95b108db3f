/*
 * Runs messages posted by the refresh listener. Code 223 means no page is left, so it shows a "no
 * more data" toast and ends the refresh; other codes are ignored, and any exception is reported
 * under the activity's name.
 */
package app.ui.activity.check;

import android.os.Handler;
import android.os.Message;

import app.utils.CrashReporter;

class AdvertHandler extends Handler {
    final AdvertActivity activity;

    AdvertHandler(AdvertActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            switch (msg.what) {
                case 223:
                    activity.presenter
                            .showToast("没有更多数据");
                    activity.presenter.stopRefresh();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(
                    activity.context,
                    "AdvertActivity", e);
        }
    }
}
