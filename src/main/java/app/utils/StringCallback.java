/*
 * Implemented by callers that receive one String through onResult.
 */
package app.utils;

/**
 * 返回字符串结果的回调
 */
public interface StringCallback {
	public void onResult(String result);
}
