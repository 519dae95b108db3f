package app.utils;

import android.content.Context;

import com.google.gson.Gson;

public class GsonUtils {
	public static Gson gson;

	public static <T> T fromJson(Context context, String jsonStr, Class<T> cls) {
		if (gson == null) {
			gson = new Gson();
		}
		T result = null;
		try {
			result = gson.fromJson(jsonStr, cls);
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
			result = gson.fromJson(jsonStr, cls);
		} catch (Exception e) {
		}
		return result;
	}
}
