package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class OrderCancelCallback extends BaseResponseListener
{
    final OrderDetailActivity activity;


    OrderCancelCallback( OrderDetailActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Matches handler case 341: the marker text is removed before onOrderCancelled receives the
        // response.
        response = response.replace("（临时站）", "");
        this.activity.onOrderCancelled(response);
    }
}
