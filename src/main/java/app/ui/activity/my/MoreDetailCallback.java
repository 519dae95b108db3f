package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class MoreDetailCallback extends BaseResponseListener
{
    final MoreDetailActivity activity;


    MoreDetailCallback( MoreDetailActivity activity,
        Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through onDetailResult.
        MoreDetailActivity.onDetailResult(this.activity, response);
    }
}
