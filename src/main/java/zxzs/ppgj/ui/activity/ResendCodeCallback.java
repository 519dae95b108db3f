/*
 * Volley listener for the verification-code request, sending the reply to the same handleResponse
 * LoginCallback uses, so both replies share one parsing path.
 */
package zxzs.ppgj.ui.activity;

import android.content.Context;

import com.android.volley.Response;

/**
 * 获取验证码的回复交给 LoginActivity.handleResponse（它自己处理 505）
 */
class ResendCodeCallback implements Response.Listener<String> {
	final LoginActivity activity;

	ResendCodeCallback(LoginActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleResponse(response);
	}
}
