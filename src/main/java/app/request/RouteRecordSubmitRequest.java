/*
 * Submits one trip record for the saved customer: onGeogName, onStationName, onLng, onLat and
 * their off counterparts, plus vehTime, needTime and mileage, each sent under its own field name
 * beside customerId, customerName and keyCode read from preferences through ctx.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;

import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

final class RouteRecordSubmitRequest extends BaseRequest {

    final Context context;
    final String onGeogName;
    final String onStationName;
    final String onLng;
    final String onLat;
    final String offGeogName;
    final String offStationName;
    final String offLng;
    final String offLat;
    final String vehTime;
    final String needTime;
    final String mileage;

    /**
     * Eleven String arguments follow ctx in a fixed order, boarding group, then alighting group,
     * then the three trip values; since all share one type, swapping two, such as onLng and onLat,
     * compiles and sends the values under each other's keys.
     */
    RouteRecordSubmitRequest(Context context, int method, String url, Response.Listener listener, Context ctx,
                             String onGeogName, String onStationName, String onLng, String onLat,
                             String offGeogName, String offStationName, String offLng, String offLat,
                             String vehTime, String needTime, String mileage) {
        super(context, method, url, listener);
        this.context = ctx;
        this.onGeogName = onGeogName;
        this.onStationName = onStationName;
        this.onLng = onLng;
        this.onLat = onLat;
        this.offGeogName = offGeogName;
        this.offStationName = offStationName;
        this.offLng = offLng;
        this.offLat = offLat;
        this.vehTime = vehTime;
        this.needTime = needTime;
        this.mileage = mileage;
    }

    @Override
    protected Map<String, String> getParams() {
        // Every field is put even when null; no value is checked or converted here.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", PrefsHelper.getString(context, "userid"));
        params.put("customerName", PrefsHelper.getString(context, "userphone"));
        params.put("keyCode", PrefsHelper.getString(context, "keycode"));
        params.put("onGeogName", onGeogName);
        params.put("onStationName", onStationName);
        params.put("onLng", onLng);
        params.put("onLat", onLat);
        params.put("offGeogName", offGeogName);
        params.put("offStationName", offStationName);
        params.put("offLng", offLng);
        params.put("offLat", offLat);
        params.put("vehTime", vehTime);
        params.put("needTime", needTime);
        params.put("mileage", mileage);
        return params;
    }
}
