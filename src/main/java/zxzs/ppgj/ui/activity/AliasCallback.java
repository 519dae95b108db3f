/*
 * Receives JPush alias results for MainActivity. Success with a non-null alias stores the
 * alias-set flag, and code 6002 reposts message 1001 to MainHandler, which calls setAliasAndTags
 * again.
 */
package zxzs.ppgj.ui.activity;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

import app.utils.DebugLog;
import app.utils.PrefsHelper;

/**
 * 别名设置成功后记下标记；超时（6002）则 60 秒后重试
 */
class AliasCallback implements TagAliasCallback {
	final MainActivity activity;

	AliasCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		DebugLog.info("alias " + alias + " : " + code);
		// 未登录时别名为 null，不记标记，登录后再设置真正的别名
		if (code == 0 && alias != null) {
			PrefsHelper.setAliasSet(activity, true);
		} else if (code == 6002) {
			// The same alias goes back as obj, so the retry asks for the same value; other codes
			// are only logged.
			activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1001, alias), 60 * 1000);
		}
	}
}
