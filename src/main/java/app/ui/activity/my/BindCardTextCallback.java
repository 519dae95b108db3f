package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class BindCardTextCallback extends BaseResponseListener
{
    final BindCardActivity activity;


    BindCardTextCallback( BindCardActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Hands the raw response straight to handleBindCardResult, with no stripping or parsing
        // here.
        this.activity.handleBindCardResult(response);
    }
}
