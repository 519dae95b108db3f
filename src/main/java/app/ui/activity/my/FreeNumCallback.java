package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class FreeNumCallback extends BaseResponseListener
{
    final FreeNumActivity activity;


    FreeNumCallback( FreeNumActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through onFreeNumResult.
        FreeNumActivity.onFreeNumResult(this.activity, response);
    }
}
