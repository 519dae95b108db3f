/*
 * Sends no parameters: getParams returns a new empty map, so only the URL and listener given to
 * the constructor define the call.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class CustomerNoticeRequest extends BaseRequest {
    CustomerNoticeRequest(Context context, int post, String url, com.android.volley.Response.Listener success) {
        super(context, post, url, success);
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }
}
