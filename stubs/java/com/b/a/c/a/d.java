// Stand-in for the outside HTTP helper library's RequestCallBack: b() start, a(total,current,up)
// progress, a(h) success, a(b_2,msg) failure; all called on the main looper.
package com.b.a.c.a;

import com.b.a.b.b_2;
import com.b.a.c.h;

public abstract class d<T> {
    public void b() {
    }

    public void a(long total, long current, boolean isUploading) {
    }

    public abstract void a(h<T> response);

    public abstract void a(b_2 error, String msg);
}
