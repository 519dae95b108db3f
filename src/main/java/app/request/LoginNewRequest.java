/*
 * Passes a login name and a login code straight through as form parameters. The loginCode here is
 * whatever the caller supplied, not one derived from the clock as in the advert requests.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class LoginNewRequest extends BaseRequest {
    final String loginName;
    final String loginCode;

    LoginNewRequest(Context context, int post, String url, com.android.volley.Response.Listener success, String loginName, String loginCode) {
        super(context, post, url, success);
        this.loginName = loginName;
        this.loginCode = loginCode;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("loginCode", loginCode);
        return params;
    }
}
