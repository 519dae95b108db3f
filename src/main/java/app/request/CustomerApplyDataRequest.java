/*
 * Requests one page of the stored user's apply data. The phone, id and key code are read from
 * PrefsHelper every time the parameters are built, and the page size is fixed at 5.
 */
package app.request;

import android.content.Context;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class CustomerApplyDataRequest extends BaseRequest {
    final Context context;
    final String pageNo;

    CustomerApplyDataRequest(Context context, int post, String url, com.android.volley.Response.Listener success, Context appContext, String pageNo) {
        super(context, post, url, success);
        // Kept apart from the context given to the superclass and used only for the preference
        // lookups; the factory passes the same object for both.
        this.context = appContext;
        this.pageNo = pageNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("pageNo", pageNo);
        params.put("pageSize", "5");
        return params;
    }
}
