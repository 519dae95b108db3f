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
        // Same access$2600 path as handler case 341, so both routes deliver the response
        // identically.
        CancelTicketActivity.access$2600(this.activity,
            response);
    }
}
