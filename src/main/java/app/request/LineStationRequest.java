/*
 * Sends one station id under the key bcStationId. The field is named stationId, but only the key
 * reaches the server.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class LineStationRequest extends BaseRequest {
    final String stationId;

    LineStationRequest(Context context, int post, String url, com.android.volley.Response.Listener success, String stationId) {
        super(context, post, url, success);
        this.stationId = stationId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("bcStationId", stationId);
        return params;
    }
}
