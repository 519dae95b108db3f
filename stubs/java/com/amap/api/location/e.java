// Stand-in for the location SDK's listener: a(AMapLocation) gets each fix.
package com.amap.api.location;

import android.location.LocationListener;

public interface e extends LocationListener {
    void a(AMapLocation location);
}
