/*
 * Instance wrapper over NetworkUtils.isNetworkAvailable for callers that hold a checker object.
 */
package zxzs.ppgj.request;

import android.content.Context;

import app.utils.NetworkUtils;

/**
 * 网络状态检查
 */
public class NetworkStateChecker {
	public boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
