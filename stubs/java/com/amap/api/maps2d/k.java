// Stand-in for the map SDK's location source: a() activate (fixes go to the listener), b() deactivate.
package com.amap.api.maps2d;

public interface k {
    void a(r listener);

    void b();
}
