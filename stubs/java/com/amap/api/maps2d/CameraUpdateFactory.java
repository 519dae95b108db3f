// Stand-in for the map SDK's camera update factory (CameraUpdateFactory): newLatLng move, zoomTo zoom,
// newLatLngBounds fit the bounds into the view, newCameraPosition set all.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Each update is a function of the current camera and view size; newLatLngBounds centres the
 * bounds and sets zoom to log2 of the smaller padded-view-to-span ratio, keeping the current zoom
 * when padding leaves no room.
 */
public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition c, int w, int h) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds b, final int padding) {
        return new CameraUpdate() {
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
