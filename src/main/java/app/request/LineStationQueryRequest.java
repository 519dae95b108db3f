/*
 * Asks about one line and vehTime, adding the station pair and the saved login only when they are
 * available, so it also works for signed-out users.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class LineStationQueryRequest extends BaseRequest {

    final String lineId;
    final String vehTime;
    final String onStationId;
    final String offStationId;
    final Context context;

    LineStationQueryRequest(Context context, int method, String url, Response.Listener listener, String lineId, String vehTime, String onStationId, String offStationId, Context ctx) {
        super(context, method, url, listener);
        this.lineId = lineId;
        this.vehTime = vehTime;
        this.onStationId = onStationId;
        this.offStationId = offStationId;
        this.context = ctx;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("lineId", lineId);
        params.put("vehTime", vehTime);
        // Stations are sent as a pair or not at all: an empty offStationId drops onStationId as
        // well.
        if (!TextUtils.isEmpty(onStationId) && !TextUtils.isEmpty(offStationId)) {
            params.put("onStationId", onStationId);
            params.put("offStationId", offStationId);
        }
        // Login fields are read from preferences through ctx and named id and loginName, not
        // customerId and customerName as in the customer requests.
        if (PrefsHelper.isLoggedIn(context)) {
            params.put("id", PrefsHelper.getString(context, "userid"));
            params.put("loginName", PrefsHelper.getString(context, "userphone"));
            params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        }
        return params;
    }
}
