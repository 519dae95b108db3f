// Stand-in for the map SDK's map controller (AMap) and its listener types: keeps what the code puts on
// the map (markers, polylines, camera, my-location layer and style, traffic layer, listeners) and calls
// the code's listeners. Camera moves call onCameraChange at once and onCameraChangeFinish posted on the
// main looper; the location layer activates the location source while it is on, the map is not paused
// and a source is set, and moves the camera to the first fix it gets. Screen points use Web Mercator
// (256 px at zoom 0).
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10, 0, 0);
    public MyLocationStyle myLocationStyle;
    public boolean traffic;
    public final UiSettings ui = new UiSettings();
    final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView view;
    private InfoWindowAdapter infoAdapter;
    private OnCameraChangeListener cameraListener;
    private OnInfoWindowClickListener infoClick;
    private OnMarkerClickListener markerClick;
    OnMapLoadedListener loaded;
    private OnMapClickListener mapClick;
    private LocationSource source;
    private boolean enabled, active, firstFix;
    boolean paused;
    private Marker infoMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    /** Info window adapter: getInfoWindow the whole window, getInfoContents its contents. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Camera listener: onCameraChange while the camera moves, onCameraChangeFinish when it stops. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Info window click listener. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Marker click listener: true = handled, false = show the info window. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Map-loaded listener. */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Map click listener. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Camera-move callback (only ever named, passed as null). */
    public interface CancelableCallback {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline l = new Polyline(this, options);
        polylines.add(l);
        return l;
    }

    public void moveCamera(CameraUpdate update) {
        move(update.apply(camera, view.getWidth(), view.getHeight()));
        stop();
    }

    /** Removes every marker and polyline. */
    public void clear() {
        hideInfo(infoMarker);
        markers.clear();
        polylines.clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return ui;
    }

    public void setMyLocationEnabled(boolean on) {
        enabled = on;
        sync();
    }

    public void setTrafficEnabled(boolean on) {
        traffic = on;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListener = l;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        infoClick = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClick = l;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        loaded = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClick = l;
    }

    public void setLocationSource(LocationSource s) {
        if (active && s != source) {
            active = false;
            source.deactivate();
        }
        source = s;
        sync();
    }

    /** Activates or deactivates the location source as the layer, pause state and source require. */
    void sync() {
        boolean on = enabled && !paused && source != null;
        if (on == active) return;
        active = on;
        if (!on) {
            source.deactivate();
            return;
        }
        firstFix = true;
        source.activate(new LocationSource.OnLocationChangedListener() {
            public void onLocationChanged(Location l) {
                if (firstFix) {
                    firstFix = false;
                    AMap.this.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(l.getLatitude(), l.getLongitude())));
                }
            }
        });
    }

    void move(CameraPosition n) {
        camera = new CameraPosition(n.target, Math.max(3, Math.min(19, n.zoom)), n.tilt, n.bearing);
        placeInfo();
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    /** Camera stopped: onCameraChangeFinish is posted on the main looper. */
    void stop() {
        final CameraPosition at = camera;
        handler.post(new Runnable() {
            public void run() {
                if (cameraListener != null) cameraListener.onCameraChangeFinish(at);
            }
        });
    }

    /** A tap at view pixel (x, y): a marker within 24 dp is clicked, else the map. */
    void tap(float x, float y) {
        float r = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            float[] s = screen(m.options.position);
            if (m.options.visible && Math.hypot(s[0] - x, s[1] - y) <= r) {
                if (markerClick == null || !markerClick.onMarkerClick(m)) showInfo(m);
                return;
            }
        }
        if (mapClick != null) mapClick.onMapClick(at(x, y));
    }

    /** Shows the marker's info window from the code's adapter as a child of the map view. */
    public void showInfo(final Marker m) {
        hideInfo(infoMarker);
        View w = infoAdapter == null ? null : infoAdapter.getInfoWindow(m);
        if (w == null && infoAdapter != null) w = infoAdapter.getInfoContents(m);
        if (w == null) return;
        w.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (infoClick != null) infoClick.onInfoWindowClick(m);
            }
        });
        infoMarker = m;
        infoWindow = w;
        view.addView(w, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        placeInfo();
    }

    public void hideInfo(Marker m) {
        if (m != null && m == infoMarker) {
            view.removeView(infoWindow);
            infoMarker = null;
            infoWindow = null;
        }
    }

    private void placeInfo() {
        if (infoWindow == null) return;
        float[] s = screen(infoMarker.options.position);
        infoWindow.measure(0, 0);
        infoWindow.setTranslationX(s[0] - infoWindow.getMeasuredWidth() / 2f);
        infoWindow.setTranslationY(s[1] - infoWindow.getMeasuredHeight());
    }

    float[] screen(LatLng p) {
        double k = Math.pow(2, camera.zoom);
        return new float[]{(float) ((x(p.longitude) - x(camera.target.longitude)) * k + view.getWidth() / 2f),
                (float) ((y(p.latitude) - y(camera.target.latitude)) * k + view.getHeight() / 2f)};
    }

    LatLng at(float sx, float sy) {
        double k = Math.pow(2, camera.zoom);
        return latLng(x(camera.target.longitude) + (sx - view.getWidth() / 2f) / k, y(camera.target.latitude) + (sy - view.getHeight() / 2f) / k);
    }

    static double x(double lng) {
        return (lng + 180) / 360 * 256;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - y / 128)))), x / 256 * 360 - 180);
    }
}
