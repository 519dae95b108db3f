/*
 * Forwards a successful order-detail response to TripDetailActivity.handleTripDetail, which hides
 * the loading indicator and parses the trip; other outcomes go to BaseResponseListener.
 */
package app.ui.activity.ride;

import android.content.Context;

import app.request.BaseResponseListener;

class TripDetailCallback extends BaseResponseListener {
    final TripDetailActivity detailActivity;

    TripDetailCallback(TripDetailActivity activity, Context context) {
        super(context);
        detailActivity = activity;
    }

    @Override
    protected void onSuccess(String s) {

        detailActivity.handleTripDetail(s);
    }
}
