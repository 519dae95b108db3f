package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;
import zxzs.ppgj.vu.ActivityVu.*;

class MyOrderRefreshCallback extends BaseResponseListener
{
    final MyOrderActivity activity;


    MyOrderRefreshCallback( MyOrderActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    /**
     * The response goes to access$3500 first; only then do refresh and loading stop for index 1,
     * and the list reloads.
     */
    @Override
    protected void onSuccess( String response )
    {
        MyOrderActivity.access$3500(this.activity, response);
        ((HistoryRecordVu)this.activity.presenter)
            .stopRefresh(1);
        ((HistoryRecordVu)this.activity.presenter)
            .hideLoading(1);
        this.activity.loadOrderList();
    }
}
