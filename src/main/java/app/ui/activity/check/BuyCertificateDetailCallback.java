/*
 * Response listener for BuyActivity's certificate detail request. Only success is overridden, so
 * other outcomes keep BaseResponseListener's handling.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class BuyCertificateDetailCallback extends BaseResponseListener {
    final BuyActivity activity;

    BuyCertificateDetailCallback(BuyActivity buyactivity, Context context) {
        super(context);

        activity = buyactivity;
    }

    @Override
    protected void onSuccess(String responseInfo) {
        // Passes a successful response body unchanged to handleCertificateDetail.
        activity.handleCertificateDetail(responseInfo);
    }

}
