/*
 * Hands a successful response string to UserKnowActivity.showContent unchanged; other outcomes
 * stay with BaseResponseListener.
 */
package zxzs.ppgj.ui.activity;

import android.content.Context;

import app.request.BaseResponseListener;

class UserKnowCallback extends BaseResponseListener {
	final UserKnowActivity activity;

	UserKnowCallback(UserKnowActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		activity.showContent(response);
	}
}
