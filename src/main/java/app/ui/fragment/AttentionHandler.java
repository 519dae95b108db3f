/*
 * Handles message 223 for AttentionFragment, which the refresh listeners send when no further page
 * exists. It toasts the text carried in obj and ends the refresh animation on all four lists,
 * whichever list was pulled.
 */
package app.ui.fragment;

import android.os.Handler;
import android.os.Message;

import app.utils.ToastUtils;

class AttentionHandler extends Handler {
    final AttentionFragment fragment;

    AttentionHandler(AttentionFragment fragement) {
        this.fragment = fragement;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 223:
                String content = (String) msg.obj;
                ToastUtils.showToast(content, fragment.activityContext);
                fragment.launchList.onRefreshComplete();
                fragment.supportList.onRefreshComplete();
                fragment.applyList.onRefreshComplete();
                fragment.buyList.onRefreshComplete();
                break;
        }
    }
}
