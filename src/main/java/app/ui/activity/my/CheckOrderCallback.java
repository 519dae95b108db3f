package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class CheckOrderCallback extends BaseResponseListener
{
    final OrderDetailActivity activity;


    CheckOrderCallback( OrderDetailActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    /**
     * Passes the response on unchanged; unlike the order detail and cancel callbacks, no marker text is
     * stripped.
     */
    @Override
    protected void onSuccess( String response )
    {
        this.activity.onCheckOrderResult(response);
    }
}
