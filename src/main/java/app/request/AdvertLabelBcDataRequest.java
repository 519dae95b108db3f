/*
 * Forwards a label id, an int type, a page number and a page size as form parameters, with no date
 * code and no stored user data.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class AdvertLabelBcDataRequest extends BaseRequest {
    final String labelId;
    final int type;
    final String pageNo;
    final String pageSize;

    AdvertLabelBcDataRequest(Context context, int post, String url, com.android.volley.Response.Listener success, String labelId, int type, String pageNo, String pageSize) {
        super(context, post, url, success);
        this.labelId = labelId;
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("labelId", labelId);
        params.put("type", String.valueOf(type));
        params.put("pageNo", pageNo);
        // The page size comes from the caller rather than being fixed at 5, so whatever string was
        // passed is sent unchanged.
        params.put("pageSize", pageSize);
        return params;
    }
}
