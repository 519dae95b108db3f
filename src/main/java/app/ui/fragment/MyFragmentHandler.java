/*
 * Dispatches MyFragment's messages. Code 500 carries the version JSON in obj and goes to
 * handleVersionResponse, 505 shows a network-error toast, and other codes are ignored.
 */
package app.ui.fragment;

import android.os.Handler;
import android.os.Message;

import app.utils.ToastUtils;

class MyFragmentHandler extends Handler {
    final MyFragment owner;

    MyFragmentHandler(MyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 500://版本
                String json = (String) msg.obj;
                owner.handleVersionResponse(json);
                break;
            case 505:// 网络异常
                ToastUtils.showToast("网络异常，请稍后再试", owner.getActivity());
                break;

        }
    }

}
