/*
 * Sends a line id together with the stored user's phone, id and key code and an encoded date code.
 * All user fields are read from PrefsHelper when getParams runs.
 */
package app.request;

import android.content.Context;

import app.utils.DateStringUtils;
import app.utils.DebugLog;
import app.utils.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class CustomerCollectionRequest extends BaseRequest {
    final Context context;
    final String lineId;

    CustomerCollectionRequest(Context context, int post, String url, com.android.volley.Response.Listener success, Context appContext, String lineId) {
        super(context, post, url, success);
        this.context = appContext;
        this.lineId = lineId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", PrefsHelper.getString(context, "userphone"));
        params.put("id", PrefsHelper.getString(context, "userid"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        // lineId is the only value supplied by the caller; every other value comes from the
        // preferences or the clock.
        params.put("lineId", lineId);
        // Uses the same yyyyMMdd date string in the default time zone, encoded and logged before
        // it is added.
        String loginCode = DateStringUtils.encode(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        DebugLog.warn(loginCode);
        params.put("loginCode", loginCode);
        return params;
    }
}
