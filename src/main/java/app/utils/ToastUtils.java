/*
 * Reuses one static Toast, so a new message replaces the current text instead of queuing. A null
 * Context on the first call shows nothing, and any exception goes to CrashReporter.
 */
package app.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static Toast toast;

	public static void showToast(String result, Context mContext) {
		try {
			if (toast == null) {
				if (mContext==null) {
					return;
				}
				toast = Toast.makeText(mContext, result, Toast.LENGTH_SHORT);
			} else {
				toast.setText(result);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.show();

		} catch (Exception e) {
			CrashReporter.uploadErrorLog(mContext,
					"ToastHelper", e);
		}
	}
}
