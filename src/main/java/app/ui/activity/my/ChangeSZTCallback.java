package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class ChangeSZTCallback extends BaseResponseListener
{
    final ChangeSZTActivity activity;


    ChangeSZTCallback( ChangeSZTActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through handleChangeResponse.
        this.activity.handleChangeResponse(response);
    }
}
