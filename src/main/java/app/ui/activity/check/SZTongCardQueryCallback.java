package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class SZTongCardQueryCallback extends BaseResponseListener {
    final SZTongCardActivity activity;

    SZTongCardQueryCallback(SZTongCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseData) {
        // Same result path as handler code 81, but called directly without a message.
        activity.handleBindResult(responseData);
    }
}
