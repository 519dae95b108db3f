/*
 * Sends the given sztNo with the saved phone, user id and key code as loginName, id and keyCode.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class SztNoQueryRequest extends BaseRequest {

    final String sztNo;

    final Context context;

    /**
     * context goes to the network-error listener; ctx is the one getParams reads preferences
     * through.
     */
    SztNoQueryRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String sztNo) {
        super(context, method, url, listener);
        this.context = ctx;
        this.sztNo = sztNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", PrefsHelper.getString(context, "userphone"));
        params.put("id", PrefsHelper.getString(context, "userid"));
        params.put("sztNo", sztNo);
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        return params;
    }
}
