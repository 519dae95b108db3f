/*
 * Receives push SDK broadcasts and handles each by its action. Custom messages are re-broadcast to
 * MainActivity, but only while its static isForeground flag is set. Notification arrivals store
 * their title and alert text in instance fields. Tapping a notification opens LoginActivity or
 * InfromActivity, depending on the saved login state. Every other action is only logged, and
 * extrasToString turns the incoming extras into log text.
 */
package zxzs.ppgj.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;
import app.ui.activity.my.InfromActivity;
import app.utils.PrefsHelper;

public class MyReceiver extends BroadcastReceiver {
	/**
	 * Set only by the notification-received branch, together with notificationAlert.
	 */
	private String notificationTitle;
	private String notificationAlert;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The same bundle is read by every branch and is also passed on to forwardMessage or
		// copied into the activity intent.
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + extrasToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush",
					"[MyReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush",
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Whether anything is forwarded depends on MainActivity's foreground flag, which
			// forwardMessage checks.
			forwardMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			Log.d("JPush",
					"[MyReceiver] 接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			notificationTitle = bundle
					.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			notificationAlert = bundle.getString(JPushInterface.EXTRA_ALERT);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的内容: " + notificationAlert);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			Intent i = new Intent();
			// A logged-out user is sent to LoginActivity without the push extras. A logged-in user
			// gets InfromActivity with the whole push bundle copied in.
			if (!PrefsHelper.isLoggedIn(context)) {
				i.setClass(context, LoginActivity.class);
			} else {
				i.setClass(context, InfromActivity.class);
				i.putExtras(bundle);
			}
			// NEW_TASK is required because the activity is started from a receiver context rather
			// than an Activity. CLEAR_TOP reuses an existing instance of the target if one is
			// already in the task.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d("JPush",
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Reads each value with a getter that matches its stored type. The notification id is an int
	 * and the connection flag is a boolean; every other key is read as a String.
	 */
	private static String extrasToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// 发送消息到MainActivity
	private void forwardMessage(Context context, Bundle bundle) {
		// isForeground is true only between MainActivity.onResume and onPause, so messages that
		// arrive while it is in the background are dropped here.
		if (MainActivity.isForeground) {
			String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", msg);
			// Extras are attached only if they parse to a JSON object with at least one key. For
			// example, "{}" has length 0 and is left out. Text that fails to parse is also left
			// out, and the message itself is still broadcast.
			if (!ExtrasUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (null != extraJson && extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}

			}
			context.sendBroadcast(msgIntent);
		}
	}
}
