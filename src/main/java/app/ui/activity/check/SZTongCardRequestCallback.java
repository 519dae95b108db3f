/*
 * Moves the outcome of a card request onto the activity's handler so that handleOrderResult runs
 * through it: the override taking an error posts code 202, and the one taking a response posts
 * 200.
 */
package app.ui.activity.check;

import android.os.Message;

import app.utils.DebugLog;

class SZTongCardRequestCallback extends com.b.a.c.a.d<String> {
    final SZTongCardActivity activity;

    SZTongCardRequestCallback(SZTongCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.b.b_2 error, String msg) {
        Message message = Message.obtain();
        message.what = 202;
        activity.handler.sendMessage(message);
    }

    @Override
    public void a(com.b.a.c.h<String> response) {
        DebugLog.error("responseInfo:" + response.a);
        Message msg = Message.obtain();
        msg.what = 200;
        // The response's a field travels as msg.obj, and the handler casts it back to String.
        msg.obj = response.a;
        activity.handler.sendMessage(msg);
    }
}
