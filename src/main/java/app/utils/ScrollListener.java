/*
 * Swaps the pull label as the list scrolls. At the top it shows the pull-down-to-refresh text, and
 * at the bottom the pull-up-to-load-more text.
 */
package app.utils;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ScrollListener
  implements AbsListView.OnScrollListener
{
  
  final PullRefreshHelper helper;
  final PullToRefreshListView listView;

  ScrollListener(PullRefreshHelper helper, PullToRefreshListView listView)
  {
	  this.helper = helper;
	  this.listView = listView;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if ((firstVisibleItem == 0) && (listView != null))
      listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
    if ((firstVisibleItem + visibleItemCount == totalItemCount) && (listView != null))
      listView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
    // When the whole list fits on screen, both earlier checks match; this last check puts the
    // pull-down label back over the bottom one.
    if ((firstVisibleItem == 0) && (firstVisibleItem + visibleItemCount == totalItemCount) && (listView != null))
      listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
