/*
 * Turns a version-check result into messages for MyFragment's handler: what 500 carries the
 * response's a field as obj, and what 505 marks failure.
 */
package app.ui.fragment;

import android.os.Message;

// Forwards the request result to the fragment's handler
class VersionCheckCallback extends com.b.a.c.a.d<String> {
    final MyFragment fragment;

    VersionCheckCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.c.h<String> response) {
        Message msg = Message.obtain();
        msg.what = 500;
        msg.obj = response.a;
        this.fragment.handler.sendMessage(msg);
    }

    @Override
    public void a(com.b.a.b.b_2 error, String msg) {
        Message message = Message.obtain();
        // No error details are forwarded; the handler only learns that the request failed.
        message.what = 505;
        this.fragment.handler.sendMessage(message);
    }
}
