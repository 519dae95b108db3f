// Stand-in for the outside HTTP helper library's String callback with onStart/onSuccess/onFailure
// names; it is a RequestCallBack<String> so the same send methods take it.
package com.b.a.c;

import com.b.a.b.b_2;

public class a_3 extends com.b.a.c.a.d<String> {
    public void onStart() {
    }

    public void onSuccess(String result) {
    }

    public void onFailure(Throwable t, String msg) {
    }

    @Override
    public final void b() {
        onStart();
    }

    @Override
    public final void a(h<String> response) {
        onSuccess(response.a);
    }

    @Override
    public final void a(b_2 error, String msg) {
        onFailure(error, msg);
    }
}
