/*
 * Sends a single phone number under the capitalised key "Phone"; renaming the key to match the
 * lowercase keys elsewhere would change what is sent.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class CodeLoginRequest extends BaseRequest {
    final String phone;

    CodeLoginRequest(Context context, int post, String url, com.android.volley.Response.Listener success, String phone) {
        super(context, post, url, success);
        this.phone = phone;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Phone", phone);
        return params;
    }
}
