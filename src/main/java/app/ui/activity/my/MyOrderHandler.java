/*
 * Handles the no-more-data message for MyOrderActivity's two order lists. Code 223 shows a toast
 * and stops the refresh on both lists; other codes are ignored.
 */
package app.ui.activity.my;

import android.os.Handler;
import android.os.Message;

import app.utils.CrashReporter;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.*;

class MyOrderHandler extends Handler
{
    final MyOrderActivity activity;


    MyOrderHandler( MyOrderActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void handleMessage( Message message )
    {
        super.handleMessage(message);

        try
        {
            switch(message.what)
            {
            case 223:
                ToastUtils.showToast(
                        "没有更多数据",
                        this.activity);
                // Both refreshes stop whichever list posted 223, because the message carries
                // nothing that identifies the list.
                this.activity.presenter.stopRefresh(HistoryRecordVu.ORDER_FINISH);
                this.activity.presenter.stopRefresh(HistoryRecordVu.ORDER_UNFINISH);
            }

        }
        catch ( Exception ex )
        {
            CrashReporter.uploadErrorLog(
                    this.activity,
                    "MyOrderActivity", ex);
        }
    }
}
