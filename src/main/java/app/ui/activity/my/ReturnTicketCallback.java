package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class ReturnTicketCallback extends BaseResponseListener
{
    final ReturnTicketActivity activity;


    ReturnTicketCallback( ReturnTicketActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through onOrderRefunded.
        this.activity.onOrderRefunded(response);
    }
}
