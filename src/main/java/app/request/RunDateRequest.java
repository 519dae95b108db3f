/*
 * Sends a line, vehTime, startTime and one runDate for the saved user, whose phone, id and key
 * code go as userName, userId and keyCode.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class RunDateRequest extends BaseRequest {
    final Context context;
    final String lineId;
    final String vehTime;
    final String startTime;
    final String runDate;

    RunDateRequest(Context context, int method, String url, Response.Listener listener, Context ctx, String lineId, String vehTime, String startTime, String runDate) {
        super(context, method, url, listener);
        this.context = ctx;
        this.lineId = lineId;
        this.vehTime = vehTime;
        this.startTime = startTime;
        this.runDate = runDate;
    }

    /**
     * All seven fields are always put; preference values are read through ctx at body-building
     * time, so they match the login saved when the request is sent.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", PrefsHelper.getString(context, "userphone"));
        params.put("userId", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("lineId", lineId);
        params.put("vehTime", vehTime);
        params.put("startTime", startTime);
        params.put("runDate", runDate);
        return params;
    }
}
