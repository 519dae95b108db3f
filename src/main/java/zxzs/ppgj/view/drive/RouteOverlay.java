/*
 * Base for route overlays on a 2D AMap: it tracks the markers and polylines a subclass adds and
 * removes them all in clear. Subclasses set aMap, startPoint and endPoint, fill polylines, then
 * call addMarkers. zoomToFit frames the camera on the two endpoints afterwards.
 */
package zxzs.ppgj.view.drive;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;

public class RouteOverlay {

	protected AMap aMap;
	private AssetManager assets;
	private Context context;
	/**
	 * Bitmaps released by recycleBitmaps; each is reset to null after recycling so a second clear
	 * skips it.
	 */
	private Bitmap startIcon,endIcon,busIcon,walkIcon,taxiIcon;
	protected Marker startMarker,endMarker;
	protected LatLng startPoint,endPoint;
	/**
	 * Markers and lines owned by this overlay; clear removes each from the map while the lists
	 * keep their entries.
	 */
	protected List<Marker> markers = new ArrayList<Marker>();
	protected List<Polyline> polylines = new ArrayList<Polyline>();

	public RouteOverlay(Context context) {

		this.context = context;
		this.assets = this.context.getResources().getAssets();
	}

	/**
	 * 回收bitmap
	 */
	private void recycleBitmaps() {
		if (startIcon != null) {
			startIcon.recycle();
			startIcon = null;
		}
		if (endIcon != null) {
			endIcon.recycle();
			endIcon = null;
		}
		if (busIcon != null) {
			busIcon.recycle();
			busIcon = null;
		}
		if (walkIcon != null) {
			walkIcon.recycle();
			walkIcon = null;
		}
		if (taxiIcon != null) {
			taxiIcon.recycle();
			taxiIcon = null;
		}
	}

	/**
	 * 去掉amap上的覆盖物。
	 */
	public void clear() {
		if (startMarker != null) {
			startMarker.remove();
		}
		if (endMarker != null) {
			endMarker.remove();
		}
		for (Marker marker : markers) {
			marker.remove();
		}
		for (Polyline line : polylines) {
			line.remove();
		}
		recycleBitmaps();
	}

	/**
	 * Requires aMap, startPoint and endPoint to be set, and replaces the startMarker and endMarker
	 * references with the new markers.
	 */
	protected void addMarkers() {

		startMarker = aMap.addMarker(new MarkerOptions()
				.position(startPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point))
				.title("起点"));

		endMarker = aMap.addMarker(new MarkerOptions()
				.position(endPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point))
				.title("终点"));
	}

	/**
	 * 移动镜头到当前的视角。
	 */
	public void zoomToFit() {
		// Skips the camera move when either endpoint or the map is null.
		if (startPoint != null&&endPoint!=null&&aMap!=null) {
			LatLngBounds bounds = buildBounds();
			// The 50 is the padding in pixels kept around the bounds.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
		}
	}

	protected LatLngBounds buildBounds() {
		// The bounds cover only the start and end points; intermediate route points are not
		// included.
		LatLngBounds.Builder builder = LatLngBounds.builder();
		builder.include(new LatLng(startPoint.latitude,
				startPoint.longitude));
		builder.include(new LatLng(endPoint.latitude,endPoint.longitude));
		return builder.build();
	}

	/**
	 * A single colour shared by every line a subclass draws, parsed again on each call.
	 */
	protected int getLineColor() {
		return Color.parseColor("#388bff");
	}
}
