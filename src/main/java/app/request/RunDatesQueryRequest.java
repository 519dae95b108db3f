/*
 * Queries several run dates for a line between two stations: customerId, customerName and keyCode
 * from preferences, then lineId, vehTime, startTime, onStationId, offStationId and runDates as
 * passed.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class RunDatesQueryRequest extends BaseRequest {
    final Context context;
    final String lineId;
    final String vehTime;
    final String startTime;
    final String onStationId;
    final String offStationId;
    final String runDates;

    /**
     * Arguments after ctx are lineId, vehTime, startTime, onStationId, offStationId, runDates; all
     * are Strings, so keep this order when calling.
     */
    RunDatesQueryRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String lineId, String vehTime, String startTime, String onStationId, String offStationId, String runDates) {
        super(context, method, url, listener);
        this.context = ctx;
        this.lineId = lineId;
        this.vehTime = vehTime;
        this.startTime = startTime;
        this.onStationId = onStationId;
        this.offStationId = offStationId;
        this.runDates = runDates;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("lineId", lineId);
        params.put("vehTime", vehTime);
        params.put("startTime", startTime);
        params.put("onStationId", onStationId);
        params.put("offStationId", offStationId);
        // runDates is one string sent as-is, so any joining of several dates must happen before it
        // reaches here.
        params.put("runDates", runDates);
        return params;
    }
}
