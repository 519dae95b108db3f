/*
 * Requests one page of customer data: the saved phone, user id and key code go out as
 * customerName, customerId and keyCode, along with the given page number.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class CustomerPagedRequest extends BaseRequest {
    final Context context;
    final String pageNo;

    CustomerPagedRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String pageNo) {
        super(context, method, url, listener);
        this.context = ctx;
        this.pageNo = pageNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("pageNo", pageNo);
        // Page size is fixed at "5" here; only pageNo varies between calls, so moving to the next
        // page means building a new request with the next number.
        params.put("pageSize", "5");
        return params;
    }
}
