/*
 * Attaches a ScrollListener that changes the given list's pull label as it scrolls.
 */
package app.utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/*刷新管理类*/
public class PullRefreshHelper {
	  public PullRefreshHelper(PullToRefreshListView listView)
	  {
	    listView.setOnScrollListener(new ScrollListener(this, listView));
	  }
}
