package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class ChangeSZTOrderCallback extends BaseResponseListener
{
    final ChangeSZTActivity activity;


    ChangeSZTOrderCallback( ChangeSZTActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Every occurrence of the marker text is removed before handleOrderDetail receives the response.
        response = response.replace("（临时站）", "");
        this.activity.handleOrderDetail(response);
    }
}
