// Stand-in for the outside pull-to-refresh library's two-way refresh listener: a(..) pull down,
// b(..) pull up.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface n<V extends View> {
    void a(PullToRefreshBase<V> view);

    void b(PullToRefreshBase<V> view);
}
