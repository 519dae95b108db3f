/*
 * Response listener for LineDetailActivity's demand-apply request. A successful body goes
 * unchanged to handleDemandApplyResult, and other outcomes keep BaseResponseListener's handling.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class LineDetailDemandCallback extends BaseResponseListener {
    final LineDetailActivity activity;

    LineDetailDemandCallback(LineDetailActivity lineDetailActivity, Context context) {
        super(context);
        activity=lineDetailActivity;
    }

    @Override
    protected void onSuccess(String result) {
        activity.handleDemandApplyResult(result);
    }

}
