package zxzs.ppgj.jpush;

public class ExtrasUtils {
	/**
	 * null、空串或只含空白时为 true
	 */
	public static boolean isEmpty(String s) {
		// trim() makes a whitespace-only string count as empty, like null.
		return s == null || s.trim().length() == 0;
	}
}
