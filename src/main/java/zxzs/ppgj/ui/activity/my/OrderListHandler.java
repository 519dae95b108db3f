/*
 * Runs on the handler's thread for MyOrderActivityCopy: message 223, sent by either list's pull-up
 * at its last page, shows a no-more-data toast; other codes do nothing.
 */
package zxzs.ppgj.ui.activity.my;

import android.os.Handler;
import android.os.Message;

import app.utils.ToastUtils;

// 223: a list is at its last page, both lists stop refreshing
class OrderListHandler extends Handler {
    final MyOrderActivityCopy activity;

    OrderListHandler(MyOrderActivityCopy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 223) {
            ToastUtils.showToast("没有更多数据", activity);
            // Both lists are completed because message 223 carries nothing saying which list sent
            // it.
            activity.finishedList.onRefreshComplete();
            activity.unfinishedList.onRefreshComplete();
        }
    }
}
