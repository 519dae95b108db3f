/*
 * Builds the line detail screen around a 2D map. init finds the info views, buy button, station
 * list and sliding drawer, and wires the drawer listeners that swap the hot-tag icon. The host
 * then forwards map lifecycle calls, fills text through setLineInfo, and sets the button state
 * with updateState or showGroupTour. It draws either one start-to-end drive route through
 * drawRoute, or a supplied path with station markers through addStationMarkers. Every view field
 * is null until init runs, so all setters must follow it.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.ItemClickListener;
import app.adapter.MyStationListAdapter;
import zxzs.ppgj.bean.LineDetailBean;
import zxzs.ppgj.bean.StationPoint;
import app.ui.activity.check.LineDetailActivity;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.ToastUtils;
import zxzs.ppgj.pageview.BaseVu;

public class LineDetailVu extends BaseVu{
	
	/**
	 * Public so the host can read or set them directly; setLineInfo fills most of them.
	 */
	public TextView lineNoView, startTimeView, distanceView, durationView, startingPointView,
			endingPointView, priceView, bottomView;

	/**
	 * Package-private so the drawer open and close listeners can swap its icon.
	 */
	ImageView hotTagView;

	public LineDetailVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

    private Button buyButton;

    private RecyclerView stationList;

    private SlidingDrawer drawer;

    // 已申请乘车人数，已跟团人数
    private TextView applyNumberView,rmbView;

    /**
     * Only 0 hides the view (GONE); any other value, such as 1, shows it. Callers pass 0/1 flags
     * rather than View constants, since View.VISIBLE is itself 0 and would hide the view here.
     */
    private void setViewVisibility(TextView view, int visibility) {
        if (visibility == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null station list returns before any adapter is built, so the list keeps whatever adapter
     * it had.
     */
    private void initStationList(List<String> list,List<String> onList,List<String> offList,
                                 List<String> coords,List<String> stationTimes,ItemClickListener listener) {
        if (list==null){return ;}
        MyStationListAdapter mAdapter= new MyStationListAdapter(activity,list,onList,offList,coords,stationTimes,0);
        setListAdapter(mAdapter);
        mAdapter.setOnItemClickListener(listener);

    }

	@Override
	public int getLayoutId() {
		return R.layout.activity_line_detail;
	}

    /**
     * Arrays pair up by index. onStations, onCoords and onFjIds must share a length, as must
     * offStations, offCoords and offFjIds, or indexing throws. The returned markers are in
     * boarding-then-alighting order.
     */
    public List<Marker> addStationMarkers(String[] onStations, String[] offStations,
                                     String[] onCoords, String[] offCoords,
                                     List<String> stationTimes,
                                     String[] onFjIds, List<LatLng> path,
                                     final String[] unusedOffCoords,
                                     final String[] offFjIds,
                                     ItemClickListener listener) {

        List<Marker> list=new ArrayList<>();
        List<StationPoint> onPoints=new ArrayList<>();
        List<String> totalStation=new ArrayList<>();
        List<String> onStationList=new ArrayList<>();
        List<String> offStationList=new ArrayList<>();
        List<String> coordsList=new ArrayList<>();
        // Stations and coordinates are both joined boarding-first, so index i in totalStation and
        // coordsList refers to the same stop. For example, 2 boarding and 3 alighting stops give
        // indexes 0-1 boarding and 2-4 alighting.
        for (int i=0;i<onStations.length;i++){
            totalStation.add(onStations[i]);
            onStationList.add(onStations[i]);
        }
        for (int i=0;i<offStations.length;i++){
            totalStation.add(offStations[i]);
            offStationList.add(offStations[i]);
        }
        for (int i=0;i<onCoords.length;i++){
            coordsList.add(onCoords[i]);
        }
        for (int i=0;i<offCoords.length;i++){
            coordsList.add(offCoords[i]);
        }
        // The side station list is filled before any marker is added, so a parse failure in the
        // loops below still leaves the list shown.
        initStationList(totalStation,onStationList,offStationList,coordsList,stationTimes,listener);
        for (int i=0;i<onCoords.length;i++){
            StationPoint point=new StationPoint();
            point.lngLat=onCoords[i];
            point.station=onStations[i];
            point.stationId=onFjIds[i];
            // type holds the index within the boarding array. Index 0 gets the start icon, and
            // every later boarding stop gets the on-station icon.
            point.type=i;
            onPoints.add(point);
        }

        map.addPolyline(new PolylineOptions().addAll(path).color(activity.getResources().getColor(R.color.main)));
       //绘制点
        for (StationPoint point:onPoints){
            // Coordinates are "lng,lat" strings, so element 1 goes first into LatLng;
            // "113.26,23.13" becomes latitude 23.13, longitude 113.26. A string without a comma,
            // or with a non-number, throws out of this method.
            String[] coord=point.lngLat.split(",");
            LatLng latLng=new LatLng(Double.parseDouble(coord[1]),Double.parseDouble(coord[0]));
            if (point.type==0){
                list.add(map.addMarker(new MarkerOptions().anchor(0.5f,0.5f).position(latLng).title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point)).visible(true).snippet(point.stationId)));
            } else {
                list.add(map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.on_station_point)).visible(true).snippet(point.stationId)));
            }
        }
        // The same list is reused for alighting stops, so it must be cleared first or the boarding
        // points would be drawn twice.
        onPoints.clear();
        for (int i=0;i<offCoords.length;i++){
            StationPoint point=new StationPoint();
            point.lngLat=offCoords[i];
            point.station=offStations[i];
            point.type=i;
            point.stationId=offFjIds[i];
            onPoints.add(point);
        }
        DebugLog.info(""+onPoints.size());
        for (StationPoint point:onPoints){
            String[] coord=point.lngLat.split(",");
            LatLng latLng=new LatLng(Double.parseDouble(coord[1]),Double.parseDouble(coord[0]));
            // Only the last alighting stop gets the end icon. With 3 alighting stops, indexes 0
            // and 1 get the off-station icon and 2 gets the end icon. A single alighting stop gets
            // the end icon.
            if (point.type==onPoints.size()-1){
                list.add(map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point)).visible(true).snippet(point.stationId)));
            } else {
                list.add(map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.off_station_point)).visible(true).snippet(point.stationId)));
            }
        }
        return list;
    }

    /**
     * 0 shows the not-collected icon; any other value shows the collected one.
     */
    public void setFavoriteIcon(int favoriteVal) {
        if (favoriteVal == 0) {
            activity.setRightImageResource(R.drawable.img_collect_false);
        } else {
            activity.setRightImageResource(R.drawable.img_collect_true);
        }
    }

    /**
     * mapView is found in init, so this must follow init, and the host must forward its own
     * onCreate state here before the map is shown.
     */
    public void onMapCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

	/**
	 * Only the single onLngLat/offLngLat pair is used. The drive route is requested asynchronously
	 * and reaches busRouteSearchListener later, while the start and end markers are added at once.
	 * Any failure, such as a null field or a malformed coordinate, is reported through
	 * CrashReporter and skips the remaining steps.
	 */
	public void drawRoute(RouteSearch.OnRouteSearchListener busRouteSearchListener, LineDetailBean.ReturnData resultData) {
        try {
            //驾车
            routeSearch = new RouteSearch(activity);
            routeSearch.setRouteSearchListener(busRouteSearchListener);

            //添加规划路线

            StationPoint start=new StationPoint();
            start.lngLat=resultData.onLngLat;
            start.station=resultData.onStations;
            StationPoint end=new StationPoint();
            end.lngLat=resultData.offLngLat;
            end.station=resultData.offStations;

            String[] startCoord=start.lngLat.split(",");
            String[] endCoord=end.lngLat.split(",");
            DebugLog.info(resultData.onFjIds);
            DebugLog.info(resultData.offFjIds);
            // Same lng,lat order as the station markers: index 1 is latitude and index 0 is
            // longitude.
            LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(startCoord[1]),
                    Double.parseDouble(startCoord[0]));
            LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(endCoord[1]),
                    Double.parseDouble(endCoord[0]));

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint,endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                    0, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

            LatLng pos1 = new LatLng(startPoint.getLatitude(),startPoint.getLongitude());
            LatLng pos2 = new LatLng(endPoint.getLatitude(),endPoint.getLongitude());

            map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(pos1).title(start.station)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point)).visible(true));
            map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(pos2).title(end.station)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point)).visible(true));
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(activity, "LineDetailVu", e);
        }
    }

    public void setBuyButtonText(String text) {
        buyButton.setText(text);
    }

    /**
     * A null text keeps the current text, so callers can change only the visibility; visibility
     * follows setViewVisibility's 0/1 rule.
     */
    public void setApplyNumber(String applyNumberStr, int visibility) {
        if (applyNumberStr != null) {
            applyNumberView.setText(applyNumberStr);
        }
        setViewVisibility(applyNumberView, visibility);
    }
    /**
     * startTime must be an HHmm string of at least 4 characters, so "0730" shows "07:30". A
     * shorter or null value, or any other failure, shows a toast and disables the buy button.
     * Fields after the failing step keep their old text.
     */
    public void setLineInfo(String lineNo, String startTime, String distance,
                            String duration, String startingPoint, String endingPoint,
                            String price, String joinedPeople) {
        try {
            lineNoView.setText(lineNo);
            startTimeView.setText(startTime.substring(0, 2) + ":" +
                    startTime.substring(2, 4));
            distanceView.setText(distance);
            durationView.setText(duration);
            startingPointView.setText(startingPoint);
            endingPointView.setText(endingPoint);
            setPrice(price, 1);
            // Overwrites the apply-number text but not its visibility, which stays as set by init
            // or setApplyNumber.
            applyNumberView.setText("已有" + joinedPeople + "人跟团");
        } catch (Exception e) {
            ToastUtils.showToast("本线路已进行调整，请重新搜索线路编号，查看最新线路信息后再购票。",activity);
            buyButton.setEnabled(false);
        }
    }

    public void setListAdapter(MyStationListAdapter mAdapter) {
        stationList.setAdapter(mAdapter);

    }

    /**
     * openType 1 or 2 offers a ticket and 3 shows the group-tour state. Any other value keeps the
     * current button text but still makes the button clickable.
     */
    public void updateState(LineDetailActivity activity, int openType, LineDetailBean resultData) {
        try {
            // Clickability is reset first so an earlier unclickable sign-up state does not carry
            // over into the ticket cases.
            setBuyClickable(true);
            if (openType == 1) {
                setBuyButtonText("购票");
            } else if (openType == 2){
                // For openType 2 the bean's own openType decides. A value of 2 gives an
                // unclickable sign-up label with the apply count shown; any other value gives the
                // ticket label. A null resultData throws here and is caught below.
                if (resultData.returnData.openType == 2) {
                    setBuyButtonText("报名");
                    setBuyClickable(false);
                    setApplyNumber(null, 1);
                } else {
                    setBuyButtonText("购票");
                }
            } else if (openType == 3) {
                showGroupTour();
            }
            if (openType!=3) {
                // The activity parameter shadows the field, so the map callbacks go to this
                // LineDetailActivity. Group-tour mode (3) skips the location source and info
                // window adapter and keeps the drawer hidden.
                map.setLocationSource(activity);
                map.setInfoWindowAdapter(activity);
                getDrawer().setVisibility(View.VISIBLE);
            }else {
                getDrawer().setVisibility(View.GONE);
            }
            map.setOnMarkerClickListener(activity);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(activity, "LineDetailVu", e);
        }
    }

    public void setFavoriteEnabled(boolean enabled) {
        activity.setRightEnabled(enabled);
    }

    @Override
	public void init() {
		activity.setTitle("班次详情");
        activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		startTimeView = (TextView) rootView.findViewById(R.id.tv_start_time);
		distanceView = (TextView) rootView.findViewById(R.id.tv_distance);
		durationView = (TextView) rootView.findViewById(R.id.tv_duration);
		startingPointView = (TextView) rootView.findViewById(R.id.tv_starting_point);
		endingPointView = (TextView) rootView.findViewById(R.id.tv_ending_point);
		applyNumberView= (TextView) rootView.findViewById(R.id.tv_apply_number);
		priceView = (TextView) rootView.findViewById(R.id.tv_price);
		lineNoView = (TextView) rootView.findViewById(R.id.tv_lineNo);
		buyButton = (Button) rootView.findViewById(R.id.btn_line_detail_buy_ticket);
		priceView = (TextView) rootView.findViewById(R.id.tv_price);
		rmbView = (TextView) rootView.findViewById(R.id.rmb);
		mapView = (MapView) rootView.findViewById(R.id.map);
        map = mapView.getMap();
		bottomView = (TextView) rootView.findViewById(R.id.tv_line_bottom);
		TextView applyPre = (TextView) rootView.findViewById(R.id.tv_apply_number_left_text);
		applyNumberView = (TextView) rootView.findViewById(R.id.tv_apply_number);
		// The prefix view is held only locally, so this class never shows it again after hiding it
		// here. INVISIBLE also keeps its space in the layout, unlike the GONE used by
		// setViewVisibility.
		applyPre.setVisibility(View.INVISIBLE);
		applyNumberView.setVisibility(View.INVISIBLE);
		bottomView.setBackgroundColor(activity.getResources().getColor(R.color.dividing_line_gray));
        buyButton.setVisibility(View.VISIBLE);
        stationList = (RecyclerView) rootView.findViewById(R.id.id_recyclerview_horizontal);
        // Alpha 230 of 255 leaves the list background about 90% opaque.
        stationList.getBackground().setAlpha(230);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        stationList.setLayoutManager(linearLayoutManager);
        drawer= (SlidingDrawer) rootView.findViewById(R.id.slidingDrawer);
        hotTagView = (ImageView) rootView.findViewById(R.id.iv_hot_tag);
        // Both listeners read hotTagView, which is assigned on the line above, so it must be found
        // before either can fire.
        drawer.setOnDrawerOpenListener(new LineDetailDrawerOpenListener(this));
        drawer.setOnDrawerCloseListener(new LineDetailDrawerCloseListener(this));
	}

    public void saveMapState(Bundle outState) {
        // The null check makes this a no-op before init has found the map view; pauseMap,
        // resumeMap and destroyMap guard the same way.
        if (getMapView() != null) {
            getMapView().onSaveInstanceState(outState);
        }
    }

    /**
     * A null price keeps the current text. The flag applies to the price and currency views
     * together, so 0 hides both and 1 shows both.
     */
    public void setPrice(String priceStr, int visibility) {
        if (priceStr != null) {
            priceView.setText(priceStr);
        }
        setViewVisibility(priceView, visibility);
        setViewVisibility(rmbView, visibility);
    }

    public void setBuyClickable(boolean isBuyClickable) {
        buyButton.setClickable(isBuyClickable);
    }

    public SlidingDrawer getDrawer() {
        return drawer;
    }

    public void setBuyEnabled(boolean isBuyEnabled) {
        buyButton.setEnabled(isBuyEnabled);
    }

    public MapView getMapView() {
        return mapView;
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Group-tour state: a clickable join label, the apply count shown, price and currency hidden
     * with flag 0, and the station drawer hidden.
     */
    public void showGroupTour() {
        setBuyClickable(true);
        setBuyButtonText("跟团");
        setApplyNumber(null, 1);
        setPrice(null, 0);
        getDrawer().setVisibility(View.GONE);
    }

    public void resumeMap() {
        if (getMapView() != null) {
            getMapView().onResume();
        }
        // An open drawer is closed on every resume, so the screen always comes back with it shut.
        if (getDrawer() != null && getDrawer().isOpened()) {
            getDrawer().close();
        }
    }

    public void pauseMap() {
        if (getMapView() != null) {
            getMapView().onPause();
        }
    }

    public void destroyMap() {
        if (getMapView() != null) {
            getMapView().onDestroy();
        }
    }

    private MapView mapView;
    private AMap map;

    private RouteSearch routeSearch;
}
