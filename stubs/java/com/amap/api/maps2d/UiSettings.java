// Stand-in for the map SDK's map settings (UiSettings, the code never names this type):
// setMyLocationButtonEnabled(true) shows the my-location button.
package com.amap.api.maps2d;

public class UiSettings {
    public boolean myLocationButton;

    public void setMyLocationButtonEnabled(boolean show) {
        myLocationButton = show;
    }
}
