/*
 * Shows one booked trip. It loads the order detail for the intent's id, fills in the trip info,
 * draws the line's route and its boarding and alighting stations on an AMap map, and sets what the
 * ticket button does. onResume reloads the order while the stored flagticket value is non-zero.
 * handleTripDetail requests the line detail only once, and drawLine then draws it. onLocation
 * receives a vehicle position, moves the car marker and starts a driving-route search to the
 * user's last fix, which shows the distance. Station markers open an info window whose button
 * requests station info, guarded by readyToClick.
 */
package app.ui.activity.ride;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.MyStationListAdapter;
import zxzs.ppgj.bean.LineDetailBean;
import zxzs.ppgj.bean.LoginBean;
import zxzs.ppgj.bean.StationPoint;
import zxzs.ppgj.bean.TripDetailBean;
import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.GuideActivity;
import app.utils.LocationListener;
import app.utils.PrefsHelper;
import app.utils.RealtimeLocationFetcher;
import app.utils.ToastUtils;
import zxzs.ppgj.view.CustomDialog;
import zxzs.ppgj.vu.ActivityVu.TripDetailVu;

public class TripDetailActivity extends BasePresenterActivity<TripDetailVu> implements AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, LocationSource,
        AMap.OnMapClickListener, RouteSearch.OnRouteSearchListener,
        LocationListener {
    /**
     * The info-window button clears this flag when it sends a station request. handleStationInfo,
     * StationInfoCallback on a forced logout and TripDetailDismissListener set it again, so a tap
     * in between only shows a wait toast.
     */
    boolean readyToClick = true;
    /**
     * The map hands this listener over in activate; onLocationChanged forwards fixes to it, and
     * once deactivate sets it to null, forwarding stops.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Created at most once in activate and set back to null in deactivate.
     */
    private com.amap.api.location.f locationClient;
    com.amap.api.maps2d.AMap aMap;
    RealtimeLocationFetcher locationHelper;
    private RouteSearch routeSearch;
    private CustomDialog stationInfoDialog;
    private String tripId;
    /**
     * Holds boarding-station coordinates only, while stationLngLats gets boarding and then
     * alighting coordinates; both hold "lng,lat" strings and go to the station list adapter.
     */
    private List<String> onStationLngLats;
    private List<String> stationLngLats;
    /**
     * The last parsed order detail, which checkTicketTime and the ticket button listeners read.
     */
    TripDetailBean.returnData tripDetail;
    private MyStationListAdapter stationAdapter;
    private List<LatLng> routePoints = new ArrayList<LatLng>();
    private List<StationPoint> stationPoints = new ArrayList<StationPoint>();
    /**
     * stationMarker only holds the marker most recently added in drawLine; carMarker is removed
     * and added again on each onLocation.
     */
    private com.amap.api.maps2d.model.Marker stationMarker, carMarker;
    /**
     * The last marker tapped, kept so that a tap on the map can hide its info window.
     */
    com.amap.api.maps2d.model.Marker selectedMarker;
    List<com.amap.api.maps2d.model.Marker> stationMarkers;
    private List<String> stationNameList;
    /**
     * The user's latest fix from onLocationChanged; searchRoute does nothing until one has
     * arrived.
     */
    private LatLonPoint currentPoint;
    private String onStationName;
    private String vehCode;
    private boolean ticketWindowClosed = false;
    private String lineId;
    boolean isForeground = true;
    /**
     * Makes handleTripDetail request the line detail only for the first parsed order, since the
     * order may be reloaded on each onResume.
     */
    private boolean firstLoad = true;
    private float distance = 0;
    private boolean vehicleScheduled = false;
    /**
     * The value road() applies next. It starts true because initMap turns traffic off, so the
     * first tap turns traffic on.
     */
    private boolean trafficEnabled=true;


    /**
     * Rebuilds the route polyline, the station markers and the station list from a line detail.
     * Groups are separated by ";" and coordinates are "lng,lat". The name, id and coordinate
     * strings of the boarding stations, and likewise of the alighting stations, are indexed
     * together, so each name or id array must be at least as long as its coordinate array.
     */
    private void drawLine(LineDetailBean bean) {
        stationNameList = new ArrayList<>();
        stationLngLats = new ArrayList<>();
        onStationLngLats = new ArrayList<>();
        stationMarkers = new ArrayList<>();
        // Emptying the lists first keeps a repeated call from mixing earlier stations into the new
        // list.
        routePoints.clear();
        stationPoints.clear();

        //绘制正方向坐标点
        String[] lines = bean.returnData.lineContent.replace("!", "").split(";");
        //添加点数据
        for (int i = 0; i < lines.length; i++) {
            // Each point is "lng,lat", so index 1 is the latitude: "120.1,30.2" becomes
            // LatLng(30.2, 120.1).
            String[] points = lines[i].split(",");
            LatLng pos = new LatLng(Double.valueOf(points[1]), Double.valueOf(points[0]));
            routePoints.add(pos);
        }
        //绘制上车站点
        String[] onStation = bean.returnData.onLngLat.split(";");
        String[] onAddr = bean.returnData.onStations.split(";");
        String[] onFjIds = bean.returnData.onFjIds.split(";");

        //绘制下车站点
        String[] offStation = bean.returnData.offLngLat.split(";");
        String[] offAddr = bean.returnData.offStations.split(";");
        String[] offFjId = bean.returnData.offFjIds.split(";");
        for (int i = 0; i < onStation.length; i++) {
            StationPoint pointBean = new StationPoint();
            pointBean.lngLat = onStation[i];
            pointBean.station = onAddr[i];
            pointBean.stationId = onFjIds[i];
            // type holds the station's index within its own group, and that index picks the marker
            // icon below.
            pointBean.type = i;
            stationPoints.add(pointBean);
            stationLngLats.add(onStation[i]);
            onStationLngLats.add(onStation[i]);
        }

        //添加线
        aMap.addPolyline(new PolylineOptions().addAll(routePoints)
                .color(this.getResources().getColor(R.color.map_line)));
        int lastPoint = 0;
        presenter.clearStations();
        for (StationPoint point : stationPoints) {
            lastPoint++;
            stationNameList.add(point.station);
            String[] lngLat = point.lngLat.split(",");
            LatLng pos = new LatLng(Double.parseDouble(lngLat[1]),
                    Double.parseDouble(lngLat[0]));
            // The first boarding station (index 0) gets the start icon and every other boarding
            // station gets the boarding icon. The station id goes into the snippet so the
            // info-window button can request station info for it.
            if (point.type == 0) {
                stationMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(pos)
                        .title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point))
                        .visible(true)
                        .snippet(point.stationId));
            } else {
                stationMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(pos)
                        .title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.on_station_point))
                        .visible(true)
                        .snippet(point.stationId));
            }
            stationMarkers.add(stationMarker);
        }
        // stationPoints is emptied so it holds only the alighting stations; the end-icon test in
        // the second loop compares against its size.
        stationPoints.clear();

        for (int i = 0; i < offStation.length; i++) {
            StationPoint pointBean = new StationPoint();
            pointBean.lngLat = offStation[i];
            pointBean.station = offAddr[i];
            pointBean.type = i;
            pointBean.stationId = offFjId[i];
            stationPoints.add(pointBean);
            stationLngLats.add(offStation[i]);
        }

        DebugLog.info("" + stationPoints.size());
        for (StationPoint point : stationPoints) {
            String[] lngLat = point.lngLat.split(",");
            LatLng pos = new LatLng(Double.parseDouble(lngLat[1]),
                    Double.parseDouble(lngLat[0]));
            lastPoint++;
            stationNameList.add(point.station);
            // The alighting station whose index equals the size minus one gets the end icon; with
            // 4 alighting stations, that is index 3.
            if (point.type == stationPoints.size() - 1) {
                stationMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(pos)
                        .title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point))
                        .visible(true)
                        .snippet(point.stationId));
            } else {
                stationMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(pos)
                        .title(point.station)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.off_station_point))
                        .visible(true)
                        .snippet(point.stationId));
            }
            stationMarkers.add(stationMarker);
        }

        //上车时间，格式HHmm转为HH:mm
        String[] onTimes = bean.returnData.onTimes.split(";");
        List<String> stationTimes = new ArrayList<>();
        for (int j = 0; j < onTimes.length; j++) {
            stationTimes.add(onTimes[j].substring(0, 2) + ":"
                    + onTimes[j].substring(2, 4));
        }
        // The adapter gets all station names, the boarding coordinates, all coordinates and the
        // boarding times.
        stationAdapter = new MyStationListAdapter(this, stationNameList, onStationLngLats, null,
                stationLngLats, stationTimes, 1);
        presenter.setStationAdapter(stationAdapter);
        stationAdapter.setOnItemClickListener(new MapPointClickListener(this));
    }

    /**
     * Handles the order-detail response. A null response only hides the loading indicator.
     * Otherwise the temporary-station marker is stripped before parsing, and the parsed trip fills
     * in the trip info, starts the one-time line load and sets up the ticket button depending on
     * whether a vehicle is assigned.
     */
    void handleTripDetail(String string) {
        hideLoading();
        if (string == null) {
            return;
        }
        //判断返回的数据是否为空
        DebugLog.info(string);
        string = string.replace("（临时站）", "");
        TripDetailBean tripDetailBean = new Gson().fromJson(string,
                TripDetailBean.class);
        if (tripDetailBean != null) {
            tripDetail = tripDetailBean.returnData;
        }
        if (tripDetail == null) {
            return;
        }
        presenter.showRiding();
        onStationName = tripDetail.onStationName;
        String runDate = "";
        // substring(5) drops the year, so a yyyy-MM-dd value becomes MM月dd followed by 日 after the
        // label.
        if (tripDetail.runDate != null) {
            runDate = "乘车日期：" + tripDetail.runDate.substring(5).replace("-", "月") + "日";
        }
        // startTime must be non-null with at least four characters, because HHmm is shown as
        // HH:mm.
        presenter.setTripInfo(onStationName, tripDetail.offStationName,
                runDate, tripDetail.startTime.substring(0, 2) + ":"
                        + tripDetail.startTime.substring(2, 4), tripDetail.tradePrice + "元",
                tripDetail.mileage, tripDetail.needTime, tripDetail.lineNo);
        lineId = tripDetail.lineId + "";
        if (firstLoad) {
            firstLoad = false;
            loadLineDetail();
        }

        // An empty vehicle code means no vehicle is assigned yet, so the ticket button only shows
        // the 30-minute tip. With a code, the vehicle's position is queried and checkTicketTime
        // sets up the button.
        if (TextUtils.isEmpty(tripDetail.vehCode)) {
            vehicleScheduled = false;
            ticketWindowClosed = true;
            DebugLog.info("未排班");
            presenter.resetState();
            showTicketTip();
        } else {
            vehicleScheduled = true;
            DebugLog.info("排班");
            vehCode = tripDetail.vehCode;
            presenter.setApplyNumber(vehCode);
            queryVehicle(vehCode);
            checkTicketTime();
        }

        //第一次进入引导页
        boolean isFirstin = PrefsHelper.getBoolean(this, "ticketisfirstin");
        // When the flag is set, flagticket is reset to 0 and the guide screen opens. On returning,
        // onResume therefore stores 1 instead of reloading the order.
        if (isFirstin) {
            PrefsHelper.putInt(this, "flagticket", 0);
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    /**
     * Parses the station info response. returnCode 500 is treated as success, and its returnData
     * text is shown in a CustomDialog unless the activity is finishing. readyToClick is restored
     * first, so even an unparseable response lets the button be tapped again.
     */
    final void handleStationInfo(String response) {
        readyToClick = true;
        LoginBean loginBean = GsonUtils.fromJson(this, response,
                LoginBean.class);
        if (loginBean == null) {
            return;
        }
        if (loginBean.returnCode == 500) {
            //登录成功后进行状态处理
            String json = loginBean.returnData;
            if (!isFinishing()) {
                //弹出提示窗口
                stationInfoDialog = new CustomDialog(this, json);
                stationInfoDialog.show();
                stationInfoDialog.setOnDismissListener(new TripDetailDismissListener(this));
            }
        } else {
            readyToClick = true;
            ToastUtils.showToast(loginBean.returnInfo, this);
        }
    }

    /**
     * Strips the temporary-station marker and draws the line when returnCode is 500. Any other
     * code shows returnInfo as a toast, and an unparseable body does nothing.
     */
    final void handleLineDetail(String string) {
        DebugLog.info(string);
        string = string.replace("（临时站）", "");
        LineDetailBean lineDetailBean = GsonUtils.fromJson(this, string,
                LineDetailBean.class);
        if (lineDetailBean == null) {
            return;
        }
        if (lineDetailBean.returnCode == 500) {
            drawLine(lineDetailBean);
        } else {
            ToastUtils.showToast(lineDetailBean.returnInfo, this);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        MyLocationStyle myLocationStyle;
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(0);
        // Alpha 0 makes the accuracy circle's fill transparent, and stroke colour 0 does the same
        // for its border.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));
        myLocationStyle.strokeWidth(1f);
        // aMap is fetched only while it is null, so the activity registers itself as location
        // source, info window adapter, and marker, click and load listener just once.
        if (aMap == null) {
            aMap = presenter.getMapView().getMap();
            //设置定位监听
            aMap.setOnMapClickListener(this);
            //设置默认定位按钮是否显示
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setMyLocationEnabled(true);
            //设置infoWindow
            aMap.setOnMapLoadedListener(this);
            aMap.setLocationSource(this);
            //设置定位蓝点样式
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMarkerClickListener(this);
            // Traffic starts off; road() toggles it.
            aMap.setTrafficEnabled(false);
        }
    }

    /**
     * 请求客车订单数据
     */
    private void loadTripDetail(String orderId) {
        // showLoading here pairs with the hideLoading at the start of handleTripDetail.
        showLoading();
        BaseRequest httpRequest = RequestFactory.createSecondOrderDetail(orderId
                , new TripDetailCallback(this, context), context);
        addRequest(httpRequest);
    }

    private void readTripId() {
        final Intent intent = getIntent();
        // tripId comes from the "id" extra and is used for every reload in onResume.
        tripId = intent.getStringExtra("id");
    }

    /**
     * 激活地图定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        // Only one location client is created; a repeated activation reuses it until deactivate() clears
        // it.
        if (locationClient == null) {
            locationClient = com.amap.api.location.f.a((Activity) this);
            locationClient.a("lbs", 2000L, 10.0F
                    , this);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Both the map's listener, which is null after deactivate, and the fix must be present.
        // The fix is also kept as currentPoint, which searchRoute uses as the route's destination.
        if (locationListener != null && aMapLocation != null) {
            //显示系统小蓝点
            locationListener.onLocationChanged(aMapLocation);
            currentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
    }

    /**
     * 停止地图定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener stops onLocationChanged from forwarding fixes, and nulling the
        // client below lets a later activate create a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.a((AMapLocationListener) this);
            locationClient.a();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(Location arg0) {
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public View getInfoContents(com.amap.api.maps2d.model.Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(com.amap.api.maps2d.model.Marker marker) {
        // A new view is inflated each time a marker's window opens, and bindInfoWindow fills it.
        final View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        bindInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    public void bindInfoWindow(final com.amap.api.maps2d.model.Marker marker, View view) {
        final TextView titleView = (TextView) view.findViewById(R.id.tv_custom_info_window);
        final Button imageView = (Button) view.findViewById(R.id.iv_custom_info_window);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // readyToClick stays false until the station response, a forced logout or the
                // dialog's dismissal, so taps in between only show a please-wait toast.
                if (readyToClick) {
                    readyToClick = false;
                    if (marker != null) {
                        requestStationInfo(marker.getSnippet());
                    }
                } else {
                    ToastUtils.showToast("正在加载，请稍后", TripDetailActivity.this);
                }
            }
        });
        if (marker != null) {
            titleView.setText(marker.getTitle());
            if (marker.getTitle() != null) {
                // Markers whose title contains 距离上车站 get no station-info button, and any other
                // title shows it. A null title leaves the button as inflated.
                if (marker.getTitle().contains("距离上车站")) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onMapLoaded() {
        LatLng target = new LatLng(22.543096, 114.057865);
        // The camera starts on a fixed point at zoom 14, and onLocation later centres it on the
        // vehicle.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(target));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        DebugLog.info("地图加载完成");
    }

    @Override
    public boolean onMarkerClick(com.amap.api.maps2d.model.Marker marker) {
        selectedMarker = marker;
        // Returning false lets the map also run its default marker-click handling.
        return false;
    }

    /**
     * Sets the ticket button from the minutes left before departure. Departure is runDate
     * (yyyy-MM-dd, rebuilt as yyyyMMdd) plus vehTime (HHmm), parsed with yyyyMMddHHmm. The current
     * time is formatted and parsed with the same pattern, so seconds are dropped. With departure
     * at 08:30, a current time of 08:05 gives 25 and the button is live; 07:50 gives 40 and the
     * waiting state is shown. Past departure the value is negative, so the button stays live.
     */
    public void checkTicketTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        String curTimeText;
        // 单位是毫秒
        Date curDate = new Date(System.currentTimeMillis());
        curTimeText = sdf.format(curDate);
        Date departTime;
        Date curtime;
        try {
            DebugLog.info(tripDetail.runDate);
            departTime = sdf.parse(tripDetail.runDate.substring(0, 4)
                    + tripDetail.runDate.substring(5, 7)
                    + tripDetail.runDate.substring(8, 10)
                    + tripDetail.vehTime);
            curtime = sdf.parse(curTimeText);
            final Long minutesLeft = (departTime.getTime() - curtime.getTime())
                    / (1000 * 60);
            if (minutesLeft < 30) {
                ticketWindowClosed = false;
                // With payType 1 or 2, status 0 makes the button only ask for payment, and a
                // non-zero status opens the ticket. Any other payType opens the ticket directly.
                if (tripDetail.payType == 1) {
                    if (tripDetail.status != 0) {
                        // 已支付，可以出票
                        presenter.setTicketState("出票", goShowTicketListener());
                    } else {
                        presenter.setTicketState("出票", ticketClickListener());
                    }
                } else if (tripDetail.payType == 2) {
                    if (tripDetail.status != 0) {
                        // 已支付，可以出票
                        presenter.setTicketState("出票", goShowTicketListener());
                    } else {
                        presenter.setTicketState("出票", ticketClickListener());
                    }
                } else {
                    presenter.setTicketState("出票", goShowTicketListener());
                }
            } else {
                DebugLog.info("距离到站大于30分钟");
                ticketWindowClosed = true;
                // 显示等待
                presenter.showWaitingTicket();
            }
        } catch (Exception e) {
            // A missing runDate, a null vehTime or a parse failure is only logged, which leaves
            // the button as it was.
            e.printStackTrace();
        }
    }

    /**
     * Passes the trip fields to ShowTicketActivity, which reads startTime, vehCode, status,
     * runDate, id and lineNo. tradePrice must be non-null because toString is called on it.
     */
    private View.OnClickListener goShowTicketListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TripDetailActivity.this, ShowTicketActivity.class);
                intent.putExtra("startTime", tripDetail.startTime);
                intent.putExtra("tradePrice", tripDetail.tradePrice.toString());
                intent.putExtra("onStationName", tripDetail.onStationName);
                intent.putExtra("offStationName", tripDetail.offStationName);
                intent.putExtra("vehCode", tripDetail.vehCode);
                intent.putExtra("status", tripDetail.status);
                intent.putExtra("runDate", tripDetail.runDate);
                // id is sent as a string because ShowTicketActivity reads it with getStringExtra.
                intent.putExtra("id", "" + tripDetail.id);
                intent.putExtra("mileage", tripDetail.mileage);
                intent.putExtra("needTime", tripDetail.needTime);
                intent.putExtra("lineNo", tripDetail.lineNo);
                startActivity(intent);
            }
        };
    }

    private View.OnClickListener ticketClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("请先付款，再进行出票操作", context);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flagticket of 0 marks the resume after handleTripDetail opened the guide screen. That
        // pass stores 1 and skips the reload, and any non-zero value reloads the order.
        int isFlag = PrefsHelper.getInt(this, "flagticket");
        isForeground = true;
        if (isFlag != 0) {
            loadTripDetail(tripId);
        } else {
            PrefsHelper.putInt(this, "flagticket", 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * 请求线路详情
     */
    private void loadLineDetail() {
        // The response goes through LineDetailCallback before the line is drawn.
        BaseRequest httpRequest = RequestFactory.createLineDetail(lineId,
                tripDetail.vehTime, null, null, new LineDetailCallback(this, context), context);
        addRequest(httpRequest);
    }

    /**
     * 实时位置
     */
    private void queryVehicle(String vehiCode) {
        // Each call starts a new VehicleLocationThread, and handleTripDetail calls it on every
        // order load that has a vehicle code.
        new VehicleLocationThread(this, vehiCode).start();
    }

    /**
     * 请求站点信息
     */
    public void requestStationInfo(String fjId) {
        BaseRequest stationInfoRequest = RequestFactory.createLineStationFj(fjId,
                new StationInfoCallback(this, context), context);
        // Unlike loadTripDetail, this request goes straight to requestQueue and is not sent if the
        // queue is null.
        if (requestQueue != null) {
            requestQueue.add(stationInfoRequest);
        }
    }

    public void showTicketTip() {
        presenter.setTicketStateClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.showToast("乘车前30分钟方可出票");
            }
        });
    }

    @Override
    protected void bindViews() {
        presenter = new TripDetailVu(this);
    }

    @Override
    protected void initViews() {
        // Only the trip id is read here; the order itself is loaded from onResume.
        readTripId();
    }

    @Override
    protected void initData() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        locationHelper = new RealtimeLocationFetcher(this);
        locationHelper.setListener(this);
        // presenter.onCreate gets savedState before initMap takes the map from the presenter's map
        // view.
        presenter.onCreate(savedState);
        initMap();
    }

    @Override
    public void onLocation(Double lat, Double lng) {
        // Each vehicle position replaces the car marker, starts a driving-route search to the
        // user's position and centres the camera on the vehicle. Without a map, only the old
        // marker's removal and the route search run.
        DebugLog.info(lat + "==" + lng);
        //实时车辆位置
        if (carMarker != null) {
            carMarker.remove();
        }
        LatLng pos = new LatLng(lat, lng);
        MarkerOptions option = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(pos)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.car_real_time_position))
                .visible(true);
        searchRoute(lat, lng);
        if (aMap != null) {
            carMarker = aMap.addMarker(option);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(pos));
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 0 && result != null && result.getPaths() != null
                && result.getPaths().size() > 0) {
            // The first path's distance is divided by 1000 and rounded half-up to one decimal, so
            // 2345 gives 2.3 and 2350 gives 2.4.
            distance = result.getPaths().get(0).getDistance();
            Double b = (double) distance;
            BigDecimal bg = new BigDecimal(b / 1000.0).setScale(1, BigDecimal.ROUND_HALF_UP);
            presenter.setCarDistance(bg + "");
            DebugLog.info("" + distance);
            DebugLog.info(bg + "");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    public void searchRoute(Double la, Double lng) {
        LatLonPoint curPoint = new LatLonPoint(la, lng);
        // Nothing is searched until the user's own position has arrived. The route runs from the
        // vehicle to the user.
        if (currentPoint != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(curPoint,
                    currentPoint);
            DebugLog.warn(currentPoint.toString());
            DebugLog.warn(curPoint.toString());
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                    0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    public void road(View view) {
        // The stored flag is applied and then inverted, so taps alternate between on and off,
        // starting with on.
        aMap.setTrafficEnabled(trafficEnabled);
        trafficEnabled=!trafficEnabled;

    }
}
