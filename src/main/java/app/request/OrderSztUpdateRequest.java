/*
 * Sends a line id, a pay number and a run date for an order update. These are sent alongside the
 * stored user's phone as userName, id as userId and key code from PrefsHelper.
 */
package app.request;

import android.content.Context;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class OrderSztUpdateRequest extends BaseRequest {
    final Context context;
    final String lineId;
    final String payNo;
    final String runDate;

    OrderSztUpdateRequest(Context context, int post, String url, com.android.volley.Response.Listener success, Context appContext, String lineId, String payNo, String runDate) {
        super(context, post, url, success);
        this.context = appContext;
        this.lineId = lineId;
        this.payNo = payNo;
        this.runDate = runDate;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", PrefsHelper.getString(context, "userphone"));
        params.put("userId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        // The three caller values are forwarded exactly as given; runDate in particular gets no
        // reformatting here.
        params.put("lineId", lineId);
        params.put("payNo", payNo);
        params.put("runDate", runDate);
        return params;
    }
}
