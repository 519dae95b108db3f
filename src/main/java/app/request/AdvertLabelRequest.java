/*
 * Builds the parameters for one label page: the label id, an encoded date code, the int page
 * number as text and a fixed page size of 5.
 */
package app.request;

import android.content.Context;

import app.utils.DateStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class AdvertLabelRequest extends BaseRequest {
    final String id;
    final int pageNo;

    AdvertLabelRequest(Context context, int post, String url, com.android.volley.Response.Listener success, String id, int pageNo) {
        super(context, post, url, success);
        this.id = id;
        this.pageNo = pageNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Formatted from the current date each time getParams runs, so two calls on either side of
        // midnight yield different values.
        String loginCode = new SimpleDateFormat("yyyyMMdd").format(new Date());
        params.put("loginCode", DateStringUtils.encode(loginCode));
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "5");
        return params;
    }
}
