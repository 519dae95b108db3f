/*
 * Listens for the fragment's trip request; on success it hides the loading view first, then passes
 * the raw response text to handleRidingData.
 */
package app.ui.fragment;

import android.content.Context;

import app.request.BaseResponseListener;

class RidingLoadCallback extends BaseResponseListener {
    final RidingFragment fragment;

    RidingLoadCallback(RidingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        this.fragment.hideLoading();
        this.fragment.handleRidingData(response);
    }
}
