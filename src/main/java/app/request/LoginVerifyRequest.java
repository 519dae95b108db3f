/*
 * Posts loginCode alongside the stored id, loginName and keyCode; the stored three are looked up
 * in preferences through ctx each time Volley asks for the body.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class LoginVerifyRequest extends BaseRequest {

    final Context context;
    final String loginCode;

    LoginVerifyRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String loginCode) {
        super(context, method, url, listener);
        this.context = ctx;
        this.loginCode = loginCode;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", PrefsHelper.getString(context, "userid"));
        params.put("loginName", PrefsHelper.getString(context, "userphone"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        // Nothing is cached in the constructor, so changing the saved login before the request is
        // sent changes what goes out here.
        params.put("loginCode", loginCode);
        return params;
    }
}
