package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

/**
 * Passes a successful response unchanged to handleFreeNumResult. Only success is overridden
 * here.
 */
class BuyFreeNumCallback extends BaseResponseListener {
    final BuyActivity activity;

    BuyFreeNumCallback(BuyActivity buyactivity, Context context) {
        super(context);

        activity = buyactivity;
    }

    @Override
    protected void onSuccess(String responseInfo) {
        activity.handleFreeNumResult(responseInfo);
    }
}
