/*
 * Forwards a successful user-detail response to onUserDetailLoaded, the same method the handler
 * runs for code 222; the context goes to the base listener.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class SZTongCardUserDetailCallback extends BaseResponseListener {
    final SZTongCardActivity activity;

    SZTongCardUserDetailCallback(SZTongCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseData) {
        activity.onUserDetailLoaded(responseData);
    }
}
