/*
 * Passes each successful page response unchanged to the activity's handleResult, which does the
 * parsing and updates the list.
 */
package app.ui.activity.check;

import app.request.BaseResponseListener;

class AdvertPageCallback extends BaseResponseListener {
final AdvertPageActivity activity;
AdvertPageCallback(AdvertPageActivity activity) {
    super();
    this.activity = activity;
}
@Override
protected void onSuccess(String responseData) {
    activity.handleResult(responseData);
}
}
