/*
 * Posts the saved phone, user id and key code as customerName, customerId and keyCode, reading
 * them from preferences through ctx when Volley builds the body, not when the request is made.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class CustomerInfoRequest extends BaseRequest {

    final Context context;


    /**
     * context feeds the network-error toast; ctx is the one used for preference reads.
     */
    CustomerInfoRequest(Context context, int method, String url, Response.Listener listener, Context ctx) {
        super(context, method, url, listener);
        this.context = ctx;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        return params;
    }
}
