package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class BuyQueryCallback extends BaseResponseListener {
    final BuyActivity activity;

    BuyQueryCallback(BuyActivity buyactivity, Context context) {
        super(context);

        activity = buyactivity;
    }

    @Override
    protected void onSuccess(String responseInfo) {
        // Passes a successful response body unchanged to handleCertificateDetail.
        activity.handleCertificateDetail(responseInfo);
    }

}
