/*
 * Pages the second order list of MyOrderActivity. Pull-down resets pageNoSecond and refreshes.
 * Pull-up loads the next page, or posts code 223 to the handler when the loaded pages already
 * cover listTotalSecond.
 */
package app.ui.activity.my;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import app.utils.DebugLog;

class MyOrderSecondPullListener implements OnRefreshListener2
{
    final MyOrderActivity activity;


    MyOrderSecondPullListener(
        MyOrderActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh( PullToRefreshBase refreshView )
    {
        DebugLog.info("-----");
        // A pull-down resets the second list to page 1 but calls the same refreshCurrent as the
        // first list's listener.
        this.activity.pageNoSecond = 1;
        this.activity.refreshCurrent();
    }


    @Override
    public void onPullUpToRefresh( PullToRefreshBase refreshView )
    {
        DebugLog.info("=====");

        // pageSize is a String and is parsed on each pull-up. With pageSize "10", pageNoSecond 3
        // and listTotalSecond 28, 30 >= 28, so no request is made. A non-numeric pageSize throws
        // NumberFormatException here.
        if ( Integer.parseInt(
                this.activity.pageSize) * this.activity.pageNoSecond >=
                this.activity.listTotalSecond )
        {
            Message message = Message.obtain();
            message.what = 223;
            this.activity.handler.sendMessage(message);

        }
        else
        {
            this.activity.pageNoSecond++;
            this.activity.loadMoreCurrent();
        }
    }
}
