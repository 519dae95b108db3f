// Stand-in for the map SDK's info window adapter: a() the whole window, b() its contents.
package com.amap.api.maps2d;

import android.view.View;

import com.amap.api.maps2d.model.Marker;

public interface c {
    View a(Marker marker);

    View b(Marker marker);
}
