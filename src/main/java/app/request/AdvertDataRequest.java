/*
 * Sends the two int selectors area and place as decimal text; for example, area 2 and place 7
 * become the parameters "2" and "7".
 */
package app.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class AdvertDataRequest extends BaseRequest {
    final int area;
    final int place;

    AdvertDataRequest(Context context, int post, String url, com.android.volley.Response.Listener success, int area, int place) {
        super(context, post, url, success);
        this.area = area;
        this.place = place;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("area", area + "");
        params.put("place", place + "");
        return params;
    }
}
