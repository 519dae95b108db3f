// Stand-in for the map SDK's location-changed listener handed to a location source.
package com.amap.api.maps2d;

import android.location.Location;

public interface r {
    void a(Location location);
}
