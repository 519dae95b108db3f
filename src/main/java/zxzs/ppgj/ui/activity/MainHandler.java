/*
 * Main-looper handler that makes the JPush alias and tag calls for MainActivity, including the
 * delayed retries posted by AliasCallback and TagCallback.
 */
package zxzs.ppgj.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 1001：设置推送别名（obj 为别名）；1002：设置推送标签（obj 为标签集合）
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// Passes null tags so only the alias is supplied; the result returns to aliasCallback.
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.aliasCallback);
			break;
		case 1002:
			// Passes a null alias with the tag set; the result returns to tagCallback.
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set<String>) msg.obj, activity.tagCallback);
			break;
		}
	}
}
