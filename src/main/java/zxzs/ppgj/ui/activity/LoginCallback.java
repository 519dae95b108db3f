/*
 * Volley success listener that hands the raw login reply to LoginActivity.handleResponse
 * unchanged.
 */
package zxzs.ppgj.ui.activity;

import com.android.volley.Response;

/**
 * 验证码登录的回复交给 LoginActivity.handleResponse
 */
class LoginCallback implements Response.Listener<String> {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleResponse(response);
	}
}
