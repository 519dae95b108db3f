// Stand-in for the map SDK's map controller (AMap): keeps what the code puts on the map (markers,
// polylines, camera, my-location layer and style, traffic layer, listeners) and calls the code's
// listeners. Camera moves call d.a at once and d.b posted on the main looper; the location layer
// activates the location source while it is on, the map is not paused and a source is set, and
// moves the camera to the first fix it gets. Screen points use Web Mercator (256 px at zoom 0).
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
    private c infoAdapter;
    private d cameraListener;
    private e infoClick;
    private f markerClick;
    g loaded;
    private q mapClick;
    private k source;
    private boolean enabled, active, firstFix;
    boolean paused;
    private Marker infoMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    /** The map's settings (the code never names this type): a(true) shows the my-location button. */
    public static class UiSettings {
        public boolean myLocationButton;

        public void a(boolean show) {
            myLocationButton = show;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        return m;
    }

    public Marker a(MarkerOptions options) {
        return addMarker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline l = new Polyline(this, options);
        polylines.add(l);
        return l;
    }

    public Polyline a(PolylineOptions options) {
        return addPolyline(options);
    }

    public void a(o update) {
        move(update.apply(camera, view.getWidth(), view.getHeight()));
        stop();
    }

    /** Removes every marker and polyline. */
    public void a() {
        hideInfo(infoMarker);
        markers.clear();
        polylines.clear();
    }

    public void a(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings b() {
        return ui;
    }

    public void b(boolean on) {
        enabled = on;
        sync();
    }

    public void a(boolean on) {
        traffic = on;
    }

    public void a(c adapter) {
        infoAdapter = adapter;
    }

    public void a(d l) {
        cameraListener = l;
    }

    public void a(e l) {
        infoClick = l;
    }

    public void a(f l) {
        markerClick = l;
    }

    public void a(g l) {
        loaded = l;
    }

    public void a(q l) {
        mapClick = l;
    }

    public void a(k s) {
        if (active && s != source) {
            active = false;
            source.b();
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
            source.b();
            return;
        }
        firstFix = true;
        source.a(new r() {
            public void a(Location l) {
                if (firstFix) {
                    firstFix = false;
                    AMap.this.a(p.a(new LatLng(l.getLatitude(), l.getLongitude())));
                }
            }
        });
    }

    void move(CameraPosition n) {
        camera = new CameraPosition(n.b, Math.max(3, Math.min(19, n.zoom)), n.tilt, n.bearing);
        placeInfo();
        if (cameraListener != null) cameraListener.a(camera);
    }

    /** Camera stopped: d.b is posted on the main looper. */
    void stop() {
        final CameraPosition at = camera;
        handler.post(new Runnable() {
            public void run() {
                if (cameraListener != null) cameraListener.b(at);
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
                if (markerClick == null || !markerClick.d(m)) showInfo(m);
                return;
            }
        }
        if (mapClick != null) mapClick.a(at(x, y));
    }

    /** Shows the marker's info window from the code's adapter as a child of the map view. */
    public void showInfo(final Marker m) {
        hideInfo(infoMarker);
        View w = infoAdapter == null ? null : infoAdapter.a(m);
        if (w == null && infoAdapter != null) w = infoAdapter.b(m);
        if (w == null) return;
        w.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (infoClick != null) infoClick.c(m);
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
        return new float[]{(float) ((x(p.longitude) - x(camera.b.longitude)) * k + view.getWidth() / 2f),
                (float) ((y(p.latitude) - y(camera.b.latitude)) * k + view.getHeight() / 2f)};
    }

    LatLng at(float sx, float sy) {
        double k = Math.pow(2, camera.zoom);
        return latLng(x(camera.b.longitude) + (sx - view.getWidth() / 2f) / k, y(camera.b.latitude) + (sy - view.getHeight() / 2f) / k);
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
