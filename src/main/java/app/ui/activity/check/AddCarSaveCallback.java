/*
 * Response listener for AddCarActivity's extra-run save request. On success, finishWithNotice
 * shows the server message and closes the screen on code 500.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class AddCarSaveCallback extends BaseResponseListener {
final AddCarActivity activity;
AddCarSaveCallback(AddCarActivity activity, Context context) {
    super(context);
    this.activity = activity;
}
@Override
protected void onSuccess(String responseData) {
    // The raw response goes unparsed to finishWithNotice.
    activity.finishWithNotice(responseData);
}
}
