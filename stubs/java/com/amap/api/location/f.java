// Stand-in for the location SDK's client. The fix comes from the system property
//   amap.location = "lng,lat"   (e.g. -Damap.location=114.0579,22.5431, or System.setProperty)
// read anew each time: after every requested interval the listener gets, on the main looper, a fix
// at that point, unless the property is absent (no fix) or the point lies nearer than the requested
// distance to the last fix given. a(listener) stops that listener's requests, a() stops all.
package com.amap.api.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class f {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public static f a(Activity activity) {
        return new f();
    }

    public void a(final String provider, final long ms, final float metres, final AMapLocationListener l) {
        a();
        listener = l;
        handler.postDelayed(new Runnable() {
            AMapLocation last;

            public void run() {
                handler.postDelayed(this, ms);
                String v = System.getProperty("amap.location");
                if (v == null) return;
                String[] s = v.split(",");
                AMapLocation fix = new AMapLocation(provider);
                fix.setLongitude(Double.parseDouble(s[0].trim()));
                fix.setLatitude(Double.parseDouble(s[1].trim()));
                fix.setTime(System.currentTimeMillis());
                if (last == null || fix.distanceTo(last) >= metres) {
                    last = fix;
                    l.onLocationChanged(fix);
                }
            }
        }, ms);
    }

    public void a(AMapLocationListener l) {
        if (l == listener) a();
    }

    public void a() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
