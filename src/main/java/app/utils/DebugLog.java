/*
 * Logs through Android's Log only when AppConfig.DEBUG is set. The calling file's name becomes the
 * tag, and the calling method's name is put in brackets before the message. Each public method
 * first captures a stack trace and stores the caller in static fields, which buildMessage then
 * reads.
 */
package app.utils;

import android.util.Log;

import zxzs.ppgj.AppConfig;

public class DebugLog {

	static String tag;
	static String method;

	public static void error(String msg) {
		if (isDebugEnabled()) {
			Throwable e = new Throwable();
			saveCaller(e.getStackTrace());
			Log.e(tag, buildMessage(msg));
		}
	}

	private static void saveCaller(StackTraceElement[] stackElements) {
		// Index 1 is whoever called error, info, debug or warn, because index 0 is that logging
		// method itself.
		tag = stackElements[1].getFileName();
		method = stackElements[1].getMethodName();
	}

	public static boolean isDebugEnabled() {
		return AppConfig.DEBUG;
	}

	public static void info(String msg) {
		if (isDebugEnabled()) {
			Throwable e = new Throwable();
			saveCaller(e.getStackTrace());
			Log.i(tag, buildMessage(msg));
		}
	}

	public static void debug(String msg) {
		if (isDebugEnabled()) {
			Throwable e = new Throwable();
			saveCaller(e.getStackTrace());
			Log.d(tag, buildMessage(msg));
		}
	}

	public static void warn(String msg) {
		if (isDebugEnabled()) {
			Throwable e = new Throwable();
			saveCaller(e.getStackTrace());
			Log.w(tag, buildMessage(msg));
		}
	}

	private static String buildMessage(String msg) {
		return new StringBuffer().append("[").append(method).append("]")
				.append(msg).toString();
	}

}
