/*
 * Relays a successful response from the shared request listener to BindCardActivity's
 * handleBindCardResult, using the activity stored at construction.
 */
package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class BindCardCallback extends BaseResponseListener
{
    final BindCardActivity activity;


    BindCardCallback( BindCardActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        this.activity.handleBindCardResult(response);
    }
}
