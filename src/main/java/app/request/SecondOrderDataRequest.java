/*
 * Requests the stored user's second-order data. It sends only the phone as userName, the id as
 * userId and the key code, all read from PrefsHelper through the context saved at construction.
 */
package app.request;

import android.content.Context;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class SecondOrderDataRequest extends BaseRequest {
    final Context context;

    SecondOrderDataRequest(Context context, int post, String url, com.android.volley.Response.Listener success, Context appContext) {
        super(context, post, url, success);
        this.context = appContext;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", PrefsHelper.getString(context, "userphone"));
        params.put("userId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        return params;
    }
}
