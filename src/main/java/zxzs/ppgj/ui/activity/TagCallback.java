/*
 * JPush tag result listener for MainActivity; codes other than 6002 are only logged.
 */
package zxzs.ppgj.ui.activity;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

import app.utils.DebugLog;

/**
 * 标签设置超时（6002）则 60 秒后重试
 */
class TagCallback implements TagAliasCallback {
	final MainActivity activity;

	TagCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		DebugLog.info("tags " + tags + " : " + code);
		if (code == 6002) {
			// Reposts message 1002 with the same tag set, which MainHandler resends once the
			// minute has passed.
			activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1002, tags), 60 * 1000);
		}
	}
}
