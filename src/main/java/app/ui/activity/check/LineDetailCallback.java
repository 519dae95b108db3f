/*
 * Hands a successful line detail response to the activity's handleLineDetail; the context given to
 * the constructor goes to the base listener.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class LineDetailCallback extends BaseResponseListener {
    final LineDetailActivity activity;


    LineDetailCallback(LineDetailActivity lineDetailActivity, Context context) {
        super(context);
        activity=lineDetailActivity;
    }

    @Override
    protected void onSuccess(String result) {
        activity.handleLineDetail(result.replace("", ""));
    }
}
