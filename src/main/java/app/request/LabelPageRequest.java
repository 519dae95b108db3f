/*
 * Asks for a page of items under one label, sending labelId, type, pageNo and pageSize with no
 * saved login values.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class LabelPageRequest extends BaseRequest {
    final String labelId;
    final int type;
    final String pageNo;
    final String pageSize;

    LabelPageRequest(Context context, int method, String url, Response.Listener listener, String labelId, int type, String pageNo, String pageSize) {
        super(context, method, url, listener);
        this.labelId = labelId;
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("labelId", labelId);
        // type is the only int field and is sent as its decimal text, for example 2 becomes "2".
        params.put("type", String.valueOf(type));
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }
}
