// Stand-in for the map SDK's map-loaded listener.
package com.amap.api.maps2d;

public interface g {
    void c_();
}
