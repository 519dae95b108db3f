/*
 * Queries a line over a date span: the saved user id, phone and key code go out as customerId,
 * customerName and keyCode with lineId, vehTime, beginDate and endDate.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class LineDateQueryRequest extends BaseRequest {
    final Context context;
    final String lineId;
    final String vehTime;
    final String beginDate;
    final String endDate;

    /**
     * context is used only for the network-error toast; ctx is kept for preference reads, which
     * happen inside getParams, so a login saved after construction is still picked up.
     */
    LineDateQueryRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String lineId, String vehTime, String beginDate, String endDate) {
        super(context, method, url, listener);
        this.context = ctx;
        this.lineId = lineId;
        this.vehTime = vehTime;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("lineId", lineId);
        params.put("vehTime", vehTime);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        return params;
    }
}
