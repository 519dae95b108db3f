package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;
import zxzs.ppgj.vu.ActivityVu.*;

class MyOrderFirstListCallback extends BaseResponseListener
{
    final MyOrderActivity activity;


    MyOrderFirstListCallback( MyOrderActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    /**
     * The response goes to applyFirstList first; only then do refresh and loading stop for index 1.
     */
    @Override
    protected void onSuccess( String response )
    {
        this.activity.applyFirstList(response);
        this.activity.presenter.stopRefresh(HistoryRecordVu.ORDER_FINISH);
        this.activity.presenter.hideLoading(HistoryRecordVu.ORDER_FINISH);
    }
}
