/*
 * Sends the saved userName, userId and keyCode with an id and, only when given, saleDates.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class SaleDatesRequest extends BaseRequest {

    final Context context;
    final String id;
    final String saleDates;

    /**
     * context serves error toasts; ctx serves preference reads.
     */
    SaleDatesRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String id, String saleDates) {
        super(context, method, url, listener);
        this.context = ctx;
        this.id = id;
        this.saleDates = saleDates;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", PrefsHelper.getString(context, "userphone"));
        params.put("userId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("id", id);
        // TextUtils.isEmpty covers null and "", so with saleDates unset the body has four fields
        // and no saleDates key; id is put even if null.
        if (!TextUtils.isEmpty(saleDates)) {
            params.put("saleDates", saleDates);
        }
        return params;
    }
}
