/*
 * Sends no form fields: getParams returns a fresh empty map, so only the URL and method select
 * what the server does.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class EmptyParamsRequest extends BaseRequest {
    EmptyParamsRequest(Context context, int method, String url, Response.Listener listener) {
        super(context, method, url, listener);
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }
}
