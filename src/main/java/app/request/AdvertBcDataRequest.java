/*
 * Turns an advert id, a lng-lat string, an int type and a page number into form parameters. When
 * the parameters are built it also adds a date-derived loginCode and a fixed page size of 5.
 */
package app.request;

import android.content.Context;

import app.utils.DateStringUtils;
import app.utils.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class AdvertBcDataRequest extends BaseRequest {
    final String advertId;
    final String onLngLat;
    final int type;
    final String pageNo;

    AdvertBcDataRequest(Context context, int post, String url, com.android.volley.Response.Listener success, String advertId, String onLngLat, int type, String pageNo) {
        super(context, post, url, success);
        this.advertId = advertId;
        this.onLngLat = onLngLat;
        this.type = type;
        this.pageNo = pageNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("advertId", advertId);
        params.put("onLngLat", onLngLat);
        params.put("type", String.valueOf(type));
        // The date is read when getParams runs, not when the request object is built. It is
        // formatted as an eight-digit yyyyMMdd string in the default time zone, then passed
        // through DateStringUtils.encode.
        String loginCode = DateStringUtils.encode(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        DebugLog.warn(loginCode);
        params.put("loginCode", loginCode);
        params.put("pageNo", pageNo);
        params.put("pageSize", "5");
        return params;
    }
}
