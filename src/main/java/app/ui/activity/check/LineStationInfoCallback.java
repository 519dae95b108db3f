/*
 * Passes station info to the activity's handleUserKnow after stripping every "（临时站）" marker from
 * the response text.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class LineStationInfoCallback extends BaseResponseListener {
    final LineDetailActivity activity;

    LineStationInfoCallback(LineDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseData) {
        String filtered = responseData.replace("（临时站）", "");
        activity.handleUserKnow(filtered);
    }

    /**
     * After the base logout handling, canClick is set back to true so the screen accepts taps
     * again.
     */
    @Override
    protected void onForceLogout(String responseData) {
        super.onForceLogout(responseData);
        activity.canClick = true;
    }
}
