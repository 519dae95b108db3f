package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class BindCardCallback extends BaseResponseListener
{
    final BindCardActivity activity;


    BindCardCallback( BindCardActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through handleBindResponse.
        this.activity.handleBindResponse(response);
    }
}
