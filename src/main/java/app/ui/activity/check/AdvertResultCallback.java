package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class AdvertResultCallback extends BaseResponseListener {
    final AdvertResultActivity activity;

    AdvertResultCallback(AdvertResultActivity advertresultactivity, Context context) {
        super(context);

        activity = advertresultactivity;
    }

    @Override
    protected void onSuccess(String responseInfo) {
        // tabType picks the parser: 0 all, 2 back, and any other value falls to the go result.
        // The refresh is stopped for the same tab after parsing.
        if (activity.tabType == 0) {
            activity.handleAllResult(responseInfo);
        } else if (activity.tabType == 2) {
            activity.handleBackResult(responseInfo);
        } else {
            activity.handleGoResult(responseInfo);
        }
        activity.presenter.stopRefresh(activity.tabType);
        activity.presenter.hideLoading(activity.tabType);
    }

}
