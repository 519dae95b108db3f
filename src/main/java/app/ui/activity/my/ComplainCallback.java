package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class ComplainCallback extends BaseResponseListener
{
    final ComplainActivity activity;


    ComplainCallback( ComplainActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through onSubmitResult.
        ComplainActivity.onSubmitResult(this.activity, response);
    }
}
