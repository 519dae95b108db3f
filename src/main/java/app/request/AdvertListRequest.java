/*
 * Requests one page of the advert list by sending only a date-derived loginCode, the page number
 * and a fixed page size of 5.
 */
package app.request;

import android.content.Context;

import app.utils.DateStringUtils;
import app.utils.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class AdvertListRequest extends BaseRequest {
    final int pageNo;

    AdvertListRequest(Context context, int post, String url, com.android.volley.Response.Listener success, int pageNo) {
        super(context, post, url, success);
        this.pageNo = pageNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Encoded from today's yyyyMMdd string in the default time zone; the same encoded string
        // is passed to DebugLog.warn before it is added.
        String loginCode = DateStringUtils.encode(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        DebugLog.warn(loginCode);
        params.put("loginCode", loginCode);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "5");
        return params;
    }
}
