/*
 * Pull-to-refresh handler for MyOrderActivity's first order list. Pulling down resets pageNoFirst
 * to 1 and calls refreshCurrent. Pulling up either sends message 223 to the activity's handler
 * once all rows are loaded, or raises pageNoFirst and calls loadMoreCurrent.
 */
package app.ui.activity.my;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MyOrderFirstPullListener implements OnRefreshListener2
{
    final MyOrderActivity activity;


    MyOrderFirstPullListener( MyOrderActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh( PullToRefreshBase refreshView )
    {
        // Unlike pulling up, this path does no total check and always reloads.
        this.activity.pageNoFirst = 1;
        this.activity.refreshCurrent();
    }


    @Override
    public void onPullUpToRefresh( PullToRefreshBase refreshView )
    {
        // pageSize is parsed from a string on every pull, and a non-numeric value throws.
        // Example: size 10, page 2, total 20 means no more.
        if ( Integer.parseInt(
                this.activity.pageSize) *
                this.activity.pageNoFirst >= this.activity.listTotal )
        {
            Message message = Message.obtain();
            message.what = 223;
            this.activity.handler.sendMessage(message);

        }
        else
        {
            // The page number is raised before loadMoreCurrent runs, so it already holds the next
            // page when that call starts.
            this.activity.pageNoFirst++;
            this.activity.loadMoreCurrent();
        }
    }
}
