/*
 * Fetches one page of the stored user's inform data. It reads customerId, customerName and keyCode
 * from PrefsHelper and sends the int page number as text with a page size of 10.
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

final class InformDataRequest extends BaseRequest {
    final Context context;
    final int pageNo;

    InformDataRequest(Context context, int post, String url, com.android.volley.Response.Listener success, Context appContext, int pageNo) {
        super(context, post, url, success);
        this.context = appContext;
        this.pageNo = pageNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String loginCode = new SimpleDateFormat("yyyyMMdd").format(new Date());
        DebugLog.warn(DateStringUtils.encode(loginCode));
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("pageNo", pageNo + "");
        // Asks for ten items per page, twice the fixed size of 5 used by the other fixed-size
        // paged requests in this package.
        params.put("pageSize", "10");
        return params;
    }
}
