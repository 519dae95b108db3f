/*
 * Shows the text carried by a code-223 message as a toast and closes the list's refresh state; the
 * refresh listener posts this message when no further page exists.
 */
package app.ui.activity.check;

import android.os.Handler;
import android.os.Message;

import app.utils.ToastUtils;

class AdvertPageHandler extends Handler {
    final AdvertPageActivity activity;

    AdvertPageHandler(AdvertPageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String text;

        switch (msg.what) {
            case 223:
                // msg.obj must be a String here, because the cast fails for any other type.
                text = (String) msg.obj;
                ToastUtils.showToast(text, activity.context);
                activity.listView.onRefreshComplete();
                break;

            default:
                break;
        }
    }
}
