package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class SztNoticeCallback extends BaseResponseListener
{
    final BindCardActivity activity;


    SztNoticeCallback( BindCardActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through handleSztNotice.
        this.activity.handleSztNotice(response);
    }
}
