/*
 * Receives a successful line-detail response through BaseResponseListener and passes its text to
 * the owning TripDetailActivity, with every occurrence of the temporary-station marker removed.
 */
package app.ui.activity.ride;

import android.content.Context;

import app.request.BaseResponseListener;

class LineDetailCallback extends BaseResponseListener {
    final TripDetailActivity detailActivity;

    LineDetailCallback(TripDetailActivity activity, Context context) {
        super(context);
        detailActivity = activity;
    }


    @Override
    protected void onSuccess(String s) {


        String stationName = s.replace("（临时站）", "");

        detailActivity.handleLineDetail(stationName);

    }
}
