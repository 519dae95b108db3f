/*
 * Posts a type and text content together with the saved phone, user id and key code, read from
 * preferences through ctx at the moment Volley builds the body.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class FeedbackRequest extends BaseRequest {

    final Context context;
    final String type;
    final String content;

    FeedbackRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String type, String content) {
        super(context, method, url, listener);
        this.context = ctx;
        this.type = type;
        this.content = content;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        // type and content are passed through unchecked; an empty content string is still sent as
        // an empty field.
        params.put("type", type);
        params.put("content", content);
        return params;
    }
}
