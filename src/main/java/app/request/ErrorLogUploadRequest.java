/*
 * Uploads a log text together with a phone and a key. Each value is passed through unchanged as
 * its own form parameter.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class ErrorLogUploadRequest extends BaseRequest {
    final String log;
    final String phone;
    final String key;

    ErrorLogUploadRequest(Context context, int post, String url, com.android.volley.Response.Listener success, String log, String phone, String key) {
        super(context, post, url, success);
        this.log = log;
        this.phone = phone;
        this.key = key;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The whole log string goes into one field, so its size is set entirely by the caller.
        params.put("log", log);
        params.put("phone", phone);
        params.put("key", key);
        return params;
    }
}
