// Stand-in for the location SDK's fix (AMapLocation): an android.location.Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    AMapLocation(String provider) {
        super(provider);
    }
}
