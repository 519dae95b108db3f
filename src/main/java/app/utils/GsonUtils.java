/*
 * Parses JSON into a given class with one lazily created shared Gson, and returns null instead of
 * throwing when parsing fails.
 */
package app.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
	public static Gson gson;

	/**
	 * The Context argument is unused, so this behaves exactly like the two-argument overload.
	 */
	public static <T> T fromJson(Context context, String jsonStr, Class<T> cls) {
		if (gson == null) {
			gson = new Gson();
		}
		T result = null;
		try {
			result = gson.fromJson(jsonStr, (Type) cls);
		} catch (Exception e) {
		}
		return result;
	}

	public static <T> T fromJson(String jsonStr, Class<T> cls) {
		if (gson == null) {
			gson = new Gson();
		}
		T result = null;
		try {
			result = gson.fromJson(jsonStr, (Type) cls);
		} catch (Exception e) {
		}
		return result;
	}
}
