/*
 * Wraps one SharedPreferences file named ppgj, opened lazily by whichever method runs first. It
 * holds login fields, a saved error log, first-run flags and the alias flag. Every write commits
 * synchronously. Missing strings read as empty, ints as 0 and booleans as false.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PrefsHelper {
	/**
	 * Opened from the first Context passed in and then kept, so Contexts passed later are ignored.
	 */
	private static SharedPreferences prefs;

	public static String getString(Context context, String key) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		return prefs.getString(key, "");
	}

	/**
	 * Always returns two entries, log first and phone second, each empty when nothing was saved.
	 */
	public static List<String> getErrorLogs(Context context) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}

		List<String> logs = new ArrayList<String>();
		String errorLog = prefs.getString("errorLog", "");
		logs.add(errorLog);
		String errorLogPhone = prefs.getString("errorLogPhone", "");
		logs.add(errorLogPhone);
		return logs;
	}

	public static void putInt(Context context, String key, int value) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		Editor editorInt = prefs.edit();
		editorInt.putInt(key, value);
		editorInt.commit();
	}

	public static void saveErrorLogs(Context context, String errorLog,
			String errorLogPhone) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		Editor editor = prefs.edit();
		editor.putString("errorLog", errorLog);
		editor.putString("errorLogPhone", errorLogPhone);
		editor.commit();
	}

	public static void setAliasSet(Context context, boolean isAliasSet) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		Editor editor = prefs.edit();
		editor.putBoolean("is_set_alias", isAliasSet);
		editor.commit();
	}

	public static void putString(Context context, String key, String value) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Counts as logged in only when both userphone and userid are non-empty.
	 */
	public static boolean isLoggedIn(Context context) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		boolean logged = false;
		String phone = prefs.getString("userphone", "");
		String userId = prefs.getString("userid", "");
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(userId)) {
			logged = true;
		}
		return logged;
	}

	public static boolean getBoolean(Context context, String key) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		// Boolean.parseBoolean of an empty string is false, so an absent key reads as false.
		return prefs.getBoolean(key, Boolean.parseBoolean(""));
	}

	public static int getInt(Context context, String key) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		return prefs.getInt(key, 0);
	}

	public static void clearUser(Context context) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		// Removes the three login fields in one commit, then clears the alias flag in a second
		// commit.
		prefs.edit().remove("userid").remove("userphone").remove("keycode")
				.commit();
		setAliasSet(context, false);
	}

	public static void initFirstRunFlags(Context context) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		// Seeds the first-run flags only once. All five go in one commit, so the presence of
		// mainisfirstin shows the whole set was written.
		if (!prefs.contains("mainisfirstin")) {
			Editor editorInit = prefs.edit();
			editorInit.putBoolean("mainisfirstin", true);
			editorInit.putBoolean("ridingmainisfirstin", true);
			editorInit.putBoolean("ticketisfirstin", true);
			editorInit.putInt("flagriding", 1);
			editorInit.putInt("flagticket", 1);
			editorInit.commit();
		}
	}

	public static void resetBoolean(Context context, String key) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		Editor editor = prefs.edit();
		editor.putBoolean(key, false);
		editor.commit();
	}

	public static void initAliasFlag(Context context) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		// Writes false only when the key is absent, so an existing true value survives.
		if (!prefs.contains("is_set_alias")) {
			setAliasSet(context, false);
		}
	}

	private static void initPrefs(Context context, String name) {
		// MODE_PRIVATE limits the file to this app.
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static boolean isAliasSet(Context context) {
		if (prefs == null) {
			initPrefs(context, "ppgj");
		}
		return prefs.getBoolean("is_set_alias", Boolean.parseBoolean(""));
	}

}
