package app.ui.activity.check;

import android.os.Handler;
import android.os.Message;

import app.utils.ToastUtils;

/**
 * Handles the codes posted by BuyResponseCallback: 200 carries the order JSON, and 202 is a
 * network failure. Other codes are ignored.
 */
class BuyMessageHandler extends Handler {
    final BuyActivity activity;

    BuyMessageHandler(BuyActivity buyactivity) {
        super();
        activity = buyactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 200:
                // Loading is hidden before the result is parsed.
                activity.hideLoading();
                String infoJson = (String) message.obj;
                activity.handleOrderResult(infoJson);
                break;
            case 202:
                ToastUtils.showToast("网络异常，请稍后再试", activity.context);
                activity.hideLoading();
                break;
        }
    }

}
