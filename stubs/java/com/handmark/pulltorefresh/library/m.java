// Stand-in for the outside pull-to-refresh library's one-way refresh listener: a(..) on any pull.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface m<V extends View> {
    void a(PullToRefreshBase<V> view);
}
