/*
 * Sends a successful notice response straight to handleNoticeResult, the same method the handler
 * calls for code 81.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class SZTongCardNoticeCallback extends BaseResponseListener {
    final SZTongCardActivity activity;

    SZTongCardNoticeCallback(SZTongCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseData) {
        activity.handleNoticeResult(responseData);
    }
}
