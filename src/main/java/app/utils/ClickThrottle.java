/*
 * One shared static timestamp debounces clicks across all callers.
 */
package app.utils;

public class ClickThrottle {
	private static long lastClickTime;

	/**
	 * 距上一次有效点击不足 500 毫秒时返回 true；否则记下本次时间并返回 false
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// Rejected clicks keep the old time: accepted at 1000, 1400 gives true, 1600 false.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
