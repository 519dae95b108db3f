/*
 * Sends one id field from the constructor and nothing from preferences, so no login values travel
 * with it; errors still go to BaseRequest's toast.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class IdRequest extends BaseRequest {

    final String id;

    IdRequest(Context context, int method, String url, Response.Listener listener, String id) {
        super(context, method, url, listener);
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }
}
