package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class OrderDetailCallback extends BaseResponseListener
{
    final OrderDetailActivity activity;


    OrderDetailCallback( OrderDetailActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    /**
     * Passes the response on unchanged; unlike the text and data callbacks, no marker text is
     * stripped.
     */
    @Override
    protected void onSuccess( String response )
    {
        this.activity.onCheckOrderResult(response);
    }
}
