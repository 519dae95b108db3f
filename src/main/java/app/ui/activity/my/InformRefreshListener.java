/*
 * Pages InfromActivity's list. Pull-down reloads from page 1. Pull-up either loads the next page
 * or posts code 223 to the handler when the loaded pages already cover totalCount.
 */
package app.ui.activity.my;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class InformRefreshListener implements OnRefreshListener2
{
    final InfromActivity activity;


    InformRefreshListener( InfromActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh( PullToRefreshBase refreshView )
    {
        // A pull-down restarts from page 1 and marks the load as a refresh.
        this.activity.isRefresh = true;
        this.activity.pageIndex = 1;
        this.activity.loadInforms();
    }


    @Override
    public void onPullUpToRefresh( PullToRefreshBase refreshView )
    {
        // isRefresh is cleared on every pull-up, even when nothing loads. With totalCount 25 and
        // pageIndex 3, 30 >= 25 posts 223; at pageIndex 2, 20 < 25, so page 3 loads.
        this.activity.isRefresh = false;

        // pages hold 10 items each
        if ( this.activity.pageIndex * 10 >=
                this.activity.totalCount )
        {
            Message message = Message.obtain();
            message.what = 223;
            this.activity.handler.sendMessage(message);

        }
        else
        {
            this.activity.pageIndex++;
            this.activity.loadInforms();
        }
    }
}
