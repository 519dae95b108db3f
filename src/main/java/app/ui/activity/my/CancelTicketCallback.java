package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class CancelTicketCallback extends BaseResponseListener
{
    final CancelTicketActivity activity;


    CancelTicketCallback( CancelTicketActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Same handleCancelResponse path as handler case 341, so both routes deliver the response
        // identically.
        this.activity.handleCancelResponse(response);
    }
}
