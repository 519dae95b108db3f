package app.ui.activity.ride;

import android.content.Context;

import app.request.BaseResponseListener;

/**
 * Handles station info responses. It strips the "（临时站）" marker and passes them to
 * handleStationInfo.
 */
class StationInfoCallback extends BaseResponseListener {
    final TripDetailActivity activity;

    StationInfoCallback(TripDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        response = response.replace("（临时站）", "");
        activity.handleStationInfo(response);
    }

    @Override
    protected void onForceLogout(String response) {
        super.onForceLogout(response);
        // Resets the flag so the station button is not left blocked after a forced logout.
        activity.readyToClick = true;
    }
}
