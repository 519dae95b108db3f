/*
 * Looks up by a caller-given id, sent beside the stored phone, user id and key code as userName,
 * userId and keyCode.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class UserIdLookupRequest extends BaseRequest {

    final Context context;
    final String id;

    UserIdLookupRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String id) {
        super(context, method, url, listener);
        // ctx, not context, is what getParams reads preferences through; context only feeds the
        // error toast.
        this.context = ctx;
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", PrefsHelper.getString(context, "userphone"));
        params.put("userId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("id", id);
        return params;
    }
}
