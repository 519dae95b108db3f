/*
 * Asks about a line's run from one station to another at a given time, sending customerId,
 * customerName and keyCode from preferences with lineId, vehTime, startTime, onStationId and
 * offStationId.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class StationPairTimeRequest extends BaseRequest {
    final Context context;
    final String lineId;
    final String vehTime;
    final String startTime;
    final String onStationId;
    final String offStationId;

    /**
     * Both station ids are always sent here: unlike the line-station query, neither is dropped
     * when empty.
     */
    StationPairTimeRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String lineId, String vehTime, String startTime, String onStationId, String offStationId) {
        super(context, method, url, listener);
        this.context = ctx;
        this.lineId = lineId;
        this.vehTime = vehTime;
        this.startTime = startTime;
        this.onStationId = onStationId;
        this.offStationId = offStationId;
    }

    @Override
    protected Map<String, String> getParams() {
        // Preferences are read through ctx each time Volley builds the body, not at construction.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("lineId", lineId);
        params.put("vehTime", vehTime);
        params.put("startTime", startTime);
        params.put("onStationId", onStationId);
        params.put("offStationId", offStationId);
        return params;
    }
}
