/*
 * Response listener for AddCarActivity's month day-state request. Success and forced logout both
 * refresh the grid and swap the spinner for the calendar, but only success passes the response to
 * handleQueryResult.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;
import app.utils.ToastUtils;

class AddCarStatusCallback extends BaseResponseListener {
    final AddCarActivity activity;
    AddCarStatusCallback(AddCarActivity addCarActivity, Context context) {
        super(context);
        activity=addCarActivity;
    }

    @Override
    protected void onSuccess(String result) {
        // The grid is refreshed before parsing, and handleQueryResult refreshes it again once new
        // states are stored.
        activity.calendarAdapter.notifyDataSetChanged();
        activity.hideMonthLoading();
        activity.handleQueryResult(result);
    }

    @Override
    protected void onForceLogout(String result) {
        activity.calendarAdapter.notifyDataSetChanged();
        activity.hideMonthLoading();
        ToastUtils.showToast("", activity);
        activity.hideLoading();
    }

}
