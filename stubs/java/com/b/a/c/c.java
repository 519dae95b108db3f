// Stand-in for the outside HTTP helper library's HttpHandler: runs one request or download on its
// own thread over HttpURLConnection and reports start/progress/success/failure to the callback on
// the main looper; a() cancels (no callback after that).
package com.b.a.c;

import android.os.Handler;
import android.os.Looper;

import com.b.a.b.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c implements Runnable {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String method, url, body, target;
    private final int timeout;
    @SuppressWarnings("rawtypes")
    private final com.b.a.c.a.d callback;
    private volatile boolean cancelled;
    private volatile HttpURLConnection conn;

    private c(String method, String url, String body, String target, int timeout, com.b.a.c.a.d<?> callback) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.target = target;
        this.timeout = timeout;
        this.callback = callback;
    }

    /** body: form body to post (null for none); target: file to download into (null: String result). */
    public static c start(String method, String url, String body, String target, int timeout, com.b.a.c.a.d<?> callback) {
        c task = new c(method, url, body, target, timeout, callback);
        // Each request gets its own daemon thread in this stub, with no pool or queue, unlike the
        // library, whose requests run on a small shared executor.
        Thread t = new Thread(task, "http " + url);
        t.setDaemon(true);
        t.start();
        return task;
    }

    /** Cancels the request: the connection is dropped and the callback hears nothing more. */
    public void a() {
        cancelled = true;
        HttpURLConnection k = conn;
        if (k != null) k.disconnect();
    }

    private void ui(Runnable r) {
        main.post(() -> {
            if (!cancelled && callback != null) r.run();
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        ui(() -> callback.b());
        try {
            // This stub makes only one attempt, so a failed connect or read goes straight to the
            // failure callback, whereas the library retries failed requests by default.
            HttpURLConnection k = conn = (HttpURLConnection) new URL(url).openConnection();
            k.setConnectTimeout(timeout);
            k.setReadTimeout(timeout);
            k.setRequestMethod(method);
            if (body != null) {
                k.setDoOutput(true);
                k.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream o = k.getOutputStream()) {
                    o.write(body.getBytes("UTF-8"));
                }
            }
            int code = k.getResponseCode();
            if (code >= 300) throw new b_2(code + " " + k.getResponseMessage(), null);
            File file = null;
            if (target != null) {
                file = new File(target);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
            }
            final long total = k.getContentLengthLong();
            long current = 0, shown = 0;
            OutputStream out = file == null ? new ByteArrayOutputStream() : new FileOutputStream(file);
            try (InputStream in = k.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; !cancelled && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    current += n;
                    if (current - shown >= 65536 || current == total) {
                        shown = current;
                        final long now = current;
                        ui(() -> callback.a(total, now, false));
                    }
                }
            } finally {
                out.close();
            }
            final h<Object> result = new h<Object>(file != null ? file : ((ByteArrayOutputStream) out).toString("UTF-8"));
            ui(() -> callback.a(result));
        } catch (Exception e) {
            final b_2 error = e instanceof b_2 ? (b_2) e : new b_2(String.valueOf(e), e);
            ui(() -> callback.a(error, error.getMessage()));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
