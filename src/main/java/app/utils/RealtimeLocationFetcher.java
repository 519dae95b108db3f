/*
 * Fetches a vehicle's realtime position by plate number and delivers it to a LocationListener.
 * requestLocation stamps the current Unix time in seconds, buildSign digests that time with fixed
 * app values, and sendRequest builds the query URL. LocationCallback hands the response to
 * decodeLocation, which restores each digit using a key derived from the same timestamp.
 * parseLocation then turns the JSON into latitude and longitude.
 */
package app.utils;

import android.content.Context;

import java.util.Calendar;

import zxzs.ppgj.bean.CarPositionBean;

public class RealtimeLocationFetcher {

	private Context context;

	public RealtimeLocationFetcher() {

	}

	public RealtimeLocationFetcher(Context context) {
		this.context = context;
	}

	/**
	 * Package-visible so LocationCallback can reach it. When it is null, results and errors are
	 * dropped.
	 */
	LocationListener listener;

	private String buildSign(String time) {
		String appSecret = "YOUR_APP_SECRET";
		String phoneNum = "13000000000";
		String ver = "3.1.0";
		return DateStringUtils.digest(time + appSecret + phoneNum + ver);
	}

	// 按密钥逐位还原报文中被偏移的数字
	final void decodeLocation(String sourceStr, String time) {
		DebugLog.info(sourceStr);
		char[] values = sourceStr.toCharArray();
		String appSecret = "YOUR_APP_SECRET";
		String gm = "YOUR_GM_ID";
		String host = "bus.transit.example";
		String key = appSecret + gm + host;
		// Key characters are used cyclically, one per input character, and j advances even for
		// non-digits.
		char[] keyChars = DateStringUtils.digest(time + key).toCharArray();
		int j = 0;
		for (int i = 0, length = values.length; i < length; i++) {
			int a = 0;
			char c = values[i];
			char s = keyChars[j];
			if (c >= '0' && c <= '9') {
				String st = "";
				// Each digit d becomes (d + 10 - s%10) % 10, where s%10 uses the key character's
				// code. For example, d = 3 with key '7' (code 55) gives (3 + 10 - 5) % 10 = 8.
				// Non-digit characters pass through unchanged.
				a = Integer.parseInt(st += c) + (10 - (s % 10)) + 0;
				st = "";
				st += (a % 10);
				values[i] = (st.toCharArray())[0];
			}
			++j;
			j %= keyChars.length;
		}
		parseLocation(String.valueOf(values));

	}

	private void parseLocation(String jsonStr) {
		DebugLog.info(jsonStr);
		CarPositionBean carPosition = GsonUtils.fromJson(context, jsonStr,
				CarPositionBean.class);
		if (null != carPosition) {
			String success = carPosition.success;
			// Any value of success other than the string true sends the server's msg to onError.
			if (success.equals("true")) {
				Double lat = Double.valueOf(carPosition.data.lat);
				Double lng = Double.valueOf(carPosition.data.lng);
				if (null != listener) {
					listener.onLocation(lat, lng);
				}
			} else {
				if (null != listener) {
					listener.onError(carPosition.msg);
				}
			}

		}
	}

	public void requestLocation(String carNum) {
		String time = ""
				+ Calendar.getInstance().getTimeInMillis() / 1000L;
		DebugLog.info(time);
		requestRealtimeLocation(carNum, time);
	}

	public void requestRealtimeLocation(String carNum, String time) {
		String method = "get_realtime_location";
		String phoneNum = "13000000000";
		String ver = "3.1.0";
		String gm = "YOUR_GM_ID";
		String sign = buildSign(time);
		sendRequest(method, carNum, sign, time, phoneNum, ver, gm);
	}

	public void sendRequest(String method, String plate_number, String sign,
			String time, String phoneNum, String ver, String gm) {
		com.b.a.a_2 httpHelper = new com.b.a.a_2();
		String url = "https://bus.transit.example/v1/bus/mbcommonservice?method="
				+ method + "&plate_number=" + plate_number + "&sign=" + sign
				+ "&t=" + time + "&n=" + phoneNum + "&ver=" + ver + "&gm=" + gm;
		DebugLog.info(url);
		httpHelper.a(com.b.a.c.b.d.GET, url, new LocationCallback(this, time));
	}

	public void setListener(LocationListener listener) {
		this.listener = listener;
	}

}
