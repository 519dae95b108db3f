// Stand-in for the map SDK's camera update factory: a(LatLng) move, a(float) zoom, a(bounds,padding)
// fit the bounds into the view, a(CameraPosition) set all.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public class p {
    public static o a(final LatLng target) {
        return new o() {
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static o a(final float zoom) {
        return new o() {
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.b, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static o a(final CameraPosition position) {
        return new o() {
            CameraPosition apply(CameraPosition c, int w, int h) {
                return position;
            }
        };
    }

    public static o a(final LatLngBounds b, final int padding) {
        return new o() {
            CameraPosition apply(CameraPosition c, int w, int h) {
                double x0 = AMap.x(b.southwest.longitude), x1 = AMap.x(b.northeast.longitude);
                double y0 = AMap.y(b.southwest.latitude), y1 = AMap.y(b.northeast.latitude);
                float zoom = c.zoom;
                if (w > 2 * padding && h > 2 * padding) {
                    zoom = (float) (Math.log(Math.min((w - 2 * padding) / (x1 - x0), (h - 2 * padding) / (y0 - y1))) / Math.log(2));
                }
                return new CameraPosition(AMap.latLng((x0 + x1) / 2, (y0 + y1) / 2), zoom, c.tilt, c.bearing);
            }
        };
    }
}
