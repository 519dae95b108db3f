// Stand-in for the outside library's cancellable task handle: a() finished, b() cancelled,
// a(mayInterrupt) cancel; handed on to a java.util.concurrent.Future.
package com.c.a.a;

import java.util.concurrent.Future;

public class b_2 {
    private final Future<?> task;

    public b_2(Future<?> task) {
        this.task = task;
    }

    public boolean a() {
        return task.isDone();
    }

    public boolean b() {
        return task.isCancelled();
    }

    public boolean a(boolean mayInterrupt) {
        return task.cancel(mayInterrupt);
    }
}
