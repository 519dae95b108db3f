package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;
import zxzs.ppgj.vu.ActivityVu.*;

class MyOrderSecondListCallback extends BaseResponseListener
{
    final MyOrderActivity activity;


    MyOrderSecondListCallback( MyOrderActivity activity, Context
        context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Like MyOrderFirstListCallback, it handles the response first, then stops refresh and
        // loading for index 2 only.
        this.activity.applySecondList(response);
        this.activity.presenter.stopRefresh(HistoryRecordVu.ORDER_UNFINISH);
        this.activity.presenter.hideLoading(HistoryRecordVu.ORDER_UNFINISH);
    }
}
