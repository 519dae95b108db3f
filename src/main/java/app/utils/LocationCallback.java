/*
 * Routes one location request's outcome back to RealtimeLocationFetcher. Errors become a fixed
 * message to its listener, and responses go to decodeLocation with the request timestamp.
 */
package app.utils;

class LocationCallback extends com.b.a.c.a.d<String> {

	final RealtimeLocationFetcher fetcher;
	final String timestamp;

	LocationCallback(RealtimeLocationFetcher fetcher,
			String timestamp) {
		this.fetcher = fetcher;
		this.timestamp = timestamp;
	}

	@Override
	public void a(com.b.a.b.b_2 error, String msg) {
		if (null != fetcher.listener) {
			fetcher.listener.onError("网络异常，请稍后再试！！");
		}
	}

	@Override
	public void a(com.b.a.c.h<String> responseInfo) {
		fetcher.decodeLocation(responseInfo.a, timestamp);
	}
}
