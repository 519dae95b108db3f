// Stand-in for the location SDK's listener (AMapLocationListener): onLocationChanged(AMapLocation) gets
// each fix. As in the SDK version the code was written for, it is also an android LocationListener.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
