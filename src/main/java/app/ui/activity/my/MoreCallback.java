package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class MoreCallback extends BaseResponseListener
{
    final MoreActivity activity;


    MoreCallback( MoreActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through onMoreListResult.
        MoreActivity.onMoreListResult(this.activity, response);
    }
}
