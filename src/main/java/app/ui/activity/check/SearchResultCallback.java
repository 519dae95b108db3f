/*
 * Applies a search response through handleResponse and only then ends the pull-to-refresh, so the
 * spinner stops after the new results are in place.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class SearchResultCallback extends BaseResponseListener {
    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseData) {
        activity.handleResponse(responseData);
        activity.presenter.stopRefresh();
    }
}
