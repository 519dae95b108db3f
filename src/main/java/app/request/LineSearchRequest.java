/*
 * Searches lines by number and by boarding and alighting coordinates, sending only the filters
 * that are set plus paging values; no saved login values are sent.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class LineSearchRequest extends BaseRequest {

    final String lineNo;
    final String onLngLat;
    final String offLngLat;
    final String pageNo;
    final String pageSize;

    LineSearchRequest(Context context, int method, String url, Response.Listener listener, String lineNo, String onLngLat, String offLngLat, String pageNo, String pageSize) {
        super(context, method, url, listener);
        this.lineNo = lineNo;
        this.onLngLat = onLngLat;
        this.offLngLat = offLngLat;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for null and "", so an unset filter is left out rather than
        // sent blank; with only lineNo "10", the body holds lineNo, pageNo and pageSize.
        if (!TextUtils.isEmpty(lineNo)) {
            params.put("lineNo", lineNo);
        }
        if (!TextUtils.isEmpty(onLngLat)) {
            params.put("onLngLat", onLngLat);
        }
        if (!TextUtils.isEmpty(offLngLat)) {
            params.put("offLngLat", offLngLat);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }
}
