/*
 * Hands a successful response from the shared request listener to FreeCertificateActivity's static
 * onCertificateState, along with the activity stored at construction.
 */
package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class FreeCertificateCallback
    extends BaseResponseListener
{
    final FreeCertificateActivity activity;


    FreeCertificateCallback(
        FreeCertificateActivity activity,
        Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Forwards the raw success response unchanged to the activity through onCertificateState.
        FreeCertificateActivity.onCertificateState(this.activity, response);
    }
}
