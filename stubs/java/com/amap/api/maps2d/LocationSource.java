// Stand-in for the map SDK's location source (LocationSource): activate (fixes go to the listener),
// deactivate; and the location-changed listener handed to it (OnLocationChangedListener).
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
