// Stand-in for the outside HTTP helper library (HttpUtils-style): sends GET/POST requests and
// downloads files on a background thread; the callback hears of it on the main looper.
package com.b.a;

import com.b.a.c.b.d;
import com.b.a.c.c;
import com.b.a.c.f;

import java.io.File;

public class a_2 {
    private int timeout = 15000;

    /** Connect/read timeout in ms. */
    public a_2 a(long ms) {
        timeout = (int) ms;
        return this;
    }

    /** Sends a request; a GET carries the params in the query string, a POST in a form body. */
    public <T> c a(d method, String url, f params, com.b.a.c.a.d<T> callback) {
        String q = params == null ? "" : params.toString();
        if (method == d.GET && !q.isEmpty()) url += (url.contains("?") ? "&" : "?") + q;
        return c.start(method.name(), url, method == d.GET ? null : q, null, timeout, callback);
    }

    public <T> c a(d method, String url, com.b.a.c.a.d<T> callback) {
        return a(method, url, null, callback);
    }

    /** Downloads url into the file at target; the success result is that File. */
    public c a(String url, String target, com.b.a.c.a.d<File> callback) {
        return c.start("GET", url, null, target, timeout, callback);
    }
}
