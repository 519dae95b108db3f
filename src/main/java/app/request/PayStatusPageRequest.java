/*
 * Pages through records filtered by pay status: the saved phone, user id and key code go as
 * userName, userId and keyCode, with pageNo, pageSize and payStatus from the caller.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class PayStatusPageRequest extends BaseRequest {

    final Context context;
    final String pageNo;
    final String pageSize;
    final String payStatus;

    /**
     * The three trailing String arguments are pageNo, pageSize, payStatus in that order; all are
     * strings, so a swapped pair still compiles and sends wrong fields.
     */
    PayStatusPageRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String pageNo, String pageSize, String payStatus) {
        super(context, method, url, listener);
        this.context = ctx;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.payStatus = payStatus;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", PrefsHelper.getString(context, "userphone"));
        params.put("userId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("payStatus", payStatus);
        return params;
    }
}
