/*
 * Sends a login code with the saved phone, user id and key code as loginName, id and keyCode; the
 * saved values are read through ctx when the body is built.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class LoginCodeCheckRequest extends BaseRequest {

    final Context context;
    final String loginCode;

    LoginCodeCheckRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String loginCode) {
        super(context, method, url, listener);
        this.context = ctx;
        this.loginCode = loginCode;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", PrefsHelper.getString(context, "userphone"));
        params.put("id", PrefsHelper.getString(context, "userid"));
        // loginCode is the only caller value; the other three come from preferences.
        params.put("loginCode", loginCode);
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        return params;
    }
}
