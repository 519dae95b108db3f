/*
 * Receives the response to ShowTicketActivity's ticket request and keeps that activity; onSuccess
 * leaves the response body unused.
 */
package app.ui.activity.ride;

import android.content.Context;

import app.request.BaseResponseListener;

class ShowTicketCallback extends BaseResponseListener {
    final ShowTicketActivity activity;

    ShowTicketCallback(ShowTicketActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {

    }
}
