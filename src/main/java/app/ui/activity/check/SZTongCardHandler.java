/*
 * Runs results posted for the card screen. Success codes 81, 200, 88 and 222 each carry a String
 * in msg.obj and pass it to the matching activity method. Codes 82, 202, 89 and 333 show a
 * network-error toast.
 */
package app.ui.activity.check;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SZTongCardHandler extends Handler {
    final SZTongCardActivity activity;

    SZTongCardHandler(SZTongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String text = "";
        switch (msg.what) {
            case 81:
                text = (String) msg.obj;
                activity.handleNoticeResult(text);
                break;
            case 82:
                activity.presenter.showToast("网络异常，请稍后再试");
                break;
            // 101 only reveals the loading area and never hides it.
            case 101:
                activity.loadingArea.setVisibility(View.VISIBLE);
                break;

            case 200:
                text = (String) msg.obj;
                activity.handleOrderResult(text);
                break;
            case 202:
                activity.presenter.showToast("网络异常，请稍后再试");
                // Codes 202 and 89 also hide the loading view, while 82 and 333 only show the
                // toast.
                activity.hideLoading();
                break;

            case 88:
                text = (String) msg.obj;
                activity.onBindResult(text);
                break;
            case 89:
                activity.presenter.showToast("网络异常，请稍后再试");
                activity.hideLoading();
                break;
            case 222:
                text = (String) msg.obj;
                activity.onUserDetailLoaded(text);
                break;
            case 333:
                activity.presenter.showToast("网络异常，请稍后再试");
            // 333 has no break and falls into default, which does nothing.
            default:
                break;
        }
    }
}
