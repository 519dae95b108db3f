/*
 * Callback passed with error-log uploads; both overrides are empty, so any result or error is
 * ignored.
 */
package app.utils;

final class ErrorLogCallback extends com.b.a.c.a.d<String> {
	ErrorLogCallback() {
	}

	@Override
	public void a(com.b.a.b.b_2 error, String msg) {
	}

	@Override
	public void a(com.b.a.c.h<String> responseInfo) {
	}
}
