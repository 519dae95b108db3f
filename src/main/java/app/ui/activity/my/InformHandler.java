package app.ui.activity.my;

import android.os.Handler;
import android.os.Message;

import app.utils.CrashReporter;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.*;

class InformHandler extends Handler
{
    final InfromActivity activity;


    InformHandler( InfromActivity activity )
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
            // 223 is posted by InformRefreshListener when no further page exists. It tells the
            // user and stops the refresh; other codes are ignored.
            case 223:
                ToastUtils.showToast(
                        "没有更多数据",
                        this.activity);
                ((InformListVu)this.activity.presenter)
                    .finishRefresh();
            }

        }
        catch ( Exception ex )
        {
            CrashReporter.uploadErrorLog(
                    this.activity,
                    "InfromActivity", ex);
        }
    }
}
