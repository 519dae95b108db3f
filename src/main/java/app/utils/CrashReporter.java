/*
 * Reports a caught exception. It builds a text log from the given class name, the calling method's
 * name, the app version code and the exception text. It then passes that log, the stored userphone
 * and a digest of today's yyyyMMdd date to com.b.a.a_2 under the POST constant, with a callback
 * whose handlers are empty. The method name and version code sit in static fields that are
 * refilled on every call before the log is built.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashReporter {

	private static String methodName;
	private static PackageManager pManager;
	private static int versionCode;

	private static void initPackageInfo(Context context) {
		pManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = pManager.getPackageInfo(
					context.getPackageName(), 0);
			// If the lookup fails, versionCode keeps its last value, which is 0 before any lookup
			// succeeds.
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传客户端错误日志至服务器
	 */
	public static void uploadErrorLog(Context context, String simpleClassName,
			Exception e) {
		// Index 1 of this trace is the method that called uploadErrorLog, because index 0 is
		// uploadErrorLog itself.
		Throwable ex = new Throwable();
		saveMethodName(ex.getStackTrace());
		initPackageInfo(context);
		String errorLog = "\nclassName:" + simpleClassName + "\nmethodName:"
				+ methodName + "\nversion:" + versionCode + "\n" + e.toString()
				+ "\n";
		String userphone = PrefsHelper.getString(context, "userphone");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String key = sdf.format(new Date());
		com.b.a.a_2 httpHelper = new com.b.a.a_2();
		com.b.a.c.f params = new com.b.a.c.f();
		params.b("log", errorLog);
		params.b("phone", userphone);
		params.b("key", DateStringUtils.digest(key));
		httpHelper.a(com.b.a.c.b.d.POST,
				"https://api.transit.example/upload/phone/error/log", params,
				new ErrorLogCallback());
	}

	private static void saveMethodName(StackTraceElement[] stackElements) {
		methodName = stackElements[1].getMethodName();
	}
}
