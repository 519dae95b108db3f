/*
 * Forwards a successful binding response to onBindResult, the method the handler also reaches
 * through code 88.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class SZTongCardSetInfoCallback extends BaseResponseListener {
final SZTongCardActivity activity;
SZTongCardSetInfoCallback(SZTongCardActivity activity, Context context) {
    super(context);
    this.activity = activity;
}
@Override
protected void onSuccess(String responseData) {
    activity.onBindResult(responseData);
}
}
