// Stand-in for the map SDK's camera-move callback (only ever named, passed as null).
package com.amap.api.maps2d;

public interface b_2 {
}
