/*
 * Draws one driving route plan on a 2D AMap as a chain of polylines. It ties the given start and
 * end points to the first and last steps and bridges gaps between consecutive steps. The
 * constructor converts the endpoints and stores the plan. addToMap then adds every line to the
 * inherited polylines list and places the start and end markers, so the base class clear can
 * remove them all later.
 */
package zxzs.ppgj.view.drive;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/**
 * 驾车路线叠加层。在高德地图上绘制驾车路线规划的结果。
 */
public class DriveRouteOverlay extends RouteOverlay {
	/**
	 * The plan whose steps are drawn; each step's polyline must hold at least one point, since
	 * addToMap reads its first and last entries.
	 */
	private DrivePath drivePath;

	/**
	 * 通过此构造函数创建驾车路线图层。
	 * 
	 * @param context
	 *            当前activity。
	 * @param amap
	 *            地图对应的amap。
	 * @param drivePath
	 *            驾车路线规划的一个方案。
	 * @param start
	 *            起点。
	 * @param end
	 *            终点。
	 */
	public DriveRouteOverlay(Context context, AMap amap,
			DrivePath drivePath, LatLonPoint start,
			LatLonPoint end) {
		super(context);
		this.aMap = amap;
		this.drivePath = drivePath;
		startPoint = RouteLatLngUtils.toLatLng(start);
		endPoint = RouteLatLngUtils.toLatLng(end);
	}

	public  void addToMap(){

		Polyline polyline;

		List<DriveStep> steps = drivePath.getSteps();

		for (int i = 0; i < steps.size(); i++) {

			DriveStep step = steps.get(i);

			LatLng latLng = RouteLatLngUtils.toLatLng(step.getPolyline().get(0));

			// Only the first step gets a connector from the route's start point to where that step
			// begins.
			if (i == 0){

				polyline = aMap.addPolyline((new PolylineOptions()).add(startPoint,latLng)
						.color(getLineColor())
						.width(getLineWidth()));

				polylines.add(polyline);

			}

			// Every step but the last gets a connector from its last point to the next step's
			// first point, drawn only when the two differ. The last step instead gets a connector
			// from its end to the route's end point. With three steps, steps 0 and 1 get gap
			// connectors and step 2 gets the end connector.
			if (i < steps.size() -1){

				LatLng aimLatLng = RouteLatLngUtils.toLatLng(step.getPolyline()
						.get(step.getPolyline().size() - 1));

				LatLng nextStartLatLng = RouteLatLngUtils.toLatLng(steps.get(i+1).getPolyline()
						.get(0));

				//连接相邻两段之间的空隙
				if (!aimLatLng.equals(nextStartLatLng)) {

				polyline = aMap.addPolyline((new PolylineOptions()).add(aimLatLng,nextStartLatLng)
						.color(getLineColor())
						.width(getLineWidth()));

				polylines.add(polyline);

				}

			}else {

				LatLng startLatLng = RouteLatLngUtils.toLatLng(step.getPolyline()
					.get(step.getPolyline().size() - 1));

					polyline = aMap.addPolyline((new PolylineOptions()).add(startLatLng,endPoint)
							.color(getLineColor())
							.width(getLineWidth()));

					polylines.add(polyline);

			}

			// The step's full shape is drawn after its connectors.
			polyline = aMap.addPolyline((new PolylineOptions()).addAll(RouteLatLngUtils
					.toLatLngList(step.getPolyline())).color(getLineColor()).width(
					getLineWidth()));
			polylines.add(polyline);

		}

		// Markers are added after all lines, using the startPoint and endPoint set in the
		// constructor.
		addMarkers();
	}

	/**
	 * Fixed stroke width for every segment and connector added by addToMap.
	 */
	protected float getLineWidth() {
		return 5f;
	}
}
