/*
 * Delivers the result of a line proposal request to the activity; the context passed to the
 * constructor goes to the base response listener.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class SponsorLineCallback extends BaseResponseListener {
final SponsorLineActivity activity;
SponsorLineCallback(SponsorLineActivity activity, Context context) {
    super(context);
    this.activity = activity;
}
@Override
protected void onSuccess(String responseData) {
    // Successful responses go unparsed to the activity's proposal handler.
    activity.handleProposeLineResult(responseData);
}
}
