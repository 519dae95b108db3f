package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class UserDetailCallback extends BaseResponseListener
{
    final BindCardActivity activity;


    UserDetailCallback( BindCardActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through handleUserDetail.
        this.activity.handleUserDetail(response);
    }
}
