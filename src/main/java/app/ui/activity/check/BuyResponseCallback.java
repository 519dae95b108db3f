/*
 * Forwards results to BuyActivity's handler as messages. The two-argument a posts what 202 with no
 * payload, and the one-argument a logs and posts what 200 with responseInfo.a as obj. All handling
 * then happens in the handler, not here.
 */
package app.ui.activity.check;

import android.os.Message;

import com.b.a.b.b_2;
import com.b.a.c.a.d;
import com.b.a.c.h;

import app.utils.DebugLog;

class BuyResponseCallback extends d<String> {
    final BuyActivity activity;

    BuyResponseCallback(BuyActivity buyactivity) {
        super();

        activity = buyactivity;
    }

    @Override
    public void a(b_2 httpexception, String s) {
        Message msg = Message.obtain();
        msg.what = 202;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void a(h<String> responseInfo) {
        DebugLog.error((new StringBuilder("responseInfo:")).append(responseInfo.a).toString());
        Message msg = Message.obtain();
        msg.what = 200;
        msg.obj = responseInfo.a;
        activity.handler.sendMessage(msg);
    }
}
