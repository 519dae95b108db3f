// Stand-in for the map SDK's map view (MapView): a view (inflated from layouts) holding its AMap.
// onCreate (restores the saved camera, posts map-loaded on the main looper), onResume, onPause (the
// location layer stops while paused), onSaveInstanceState, onDestroy. A drag pans the camera, a tap
// clicks a marker or the map; info windows are shown as children.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
        if (state != null && state.containsKey("amap.zoom")) {
            map.camera = new CameraPosition(new LatLng(state.getDouble("amap.lat"), state.getDouble("amap.lng")), state.getFloat("amap.zoom"), 0, 0);
        }
        map.handler.post(new Runnable() {
            public void run() {
                if (map.loaded != null) map.loaded.onMapLoaded();
            }
        });
    }

    public void onResume() {
        map.paused = false;
        map.sync();
    }

    public void onPause() {
        map.paused = true;
        map.sync();
    }

    public void onSaveInstanceState(Bundle out) {
        out.putDouble("amap.lat", map.camera.target.latitude);
        out.putDouble("amap.lng", map.camera.target.longitude);
        out.putFloat("amap.zoom", map.camera.zoom);
    }

    public void onDestroy() {
        onPause();
        map.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    CameraPosition c = map.camera;
                    map.move(new CameraPosition(map.at(getWidth() / 2f + lastX - x, getHeight() / 2f + lastY - y), c.zoom, c.tilt, c.bearing));
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) map.stop();
                else map.tap(x, y);
                break;
        }
        return true;
    }
}
