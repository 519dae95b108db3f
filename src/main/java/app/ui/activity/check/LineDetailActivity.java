/*
 * Shows one bus line on an AMap map with its stops, route, live vehicle position and actions to
 * buy, apply or favourite. loadLineFromIntent reads the line and station ids and requests the
 * detail. handleLineDetail then fills the info panel. For openType 3 it passes the data to the
 * presenter's drawRoute; otherwise it draws the route from lineContent and starts vehicle
 * tracking. openType also selects the buy button's action: 1 opens BuyActivity, 2 or 3 sends a
 * demand apply. lineDetail stays null until a detail reply parses, and both the buy and apply
 * paths read it.
 */
package app.ui.activity.check;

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
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.ItemClickListener;
import zxzs.ppgj.bean.LineDetailBean;
import zxzs.ppgj.bean.MoreDetailBean;
import zxzs.ppgj.bean.UserKnowBean;
import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.LocationListener;
import app.utils.PrefsHelper;
import app.utils.RealtimeLocationFetcher;
import app.utils.ToastUtils;
import zxzs.ppgj.view.CustomDialog;
import zxzs.ppgj.view.drive.DriveRouteOverlay;
import zxzs.ppgj.vu.ActivityVu.LineDetailVu;

public class LineDetailActivity extends BasePresenterActivity<LineDetailVu> implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, LocationSource, AMap.OnMapClickListener, RouteSearch.OnRouteSearchListener, LocationListener {

    /**
     * Points parsed from lineContent in route order. drawLine appends to this list and passes it
     * to addStationMarkers.
     */
    private List<LatLng> pathPoints = new ArrayList<>();
    /**
     * The single vehicle marker. onLocation removes the previous one before adding the next, so
     * this field never leaves an old car marker behind.
     */
    private com.amap.api.maps2d.model.Marker carMarker;
    /**
     * Set by onMarkerClick; onMapClick hides its info window.
     */
    com.amap.api.maps2d.model.Marker selectedMarker;
    /**
     * 地图定位实时监听
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * 地图定位
     */
    private com.amap.api.location.f locationClient;
    private DriveRouteResult driveResult;
    private LineDetailBean lineDetail;

    /**
     * Bounds of all parsed route points, kept so onMapLoaded can fit the camera when the route
     * arrives before the map has loaded.
     */
    private LatLngBounds boundsAll;
    private String lineId;
    /**
     * 车辆id
     */
    private String vehCode;
    /**
     * 1 makes the buy button open BuyActivity, and 2 or 3 make it send a demand apply. 3 also
     * switches handleLineDetail to the driving-route view. It defaults to 1 when the extra is
     * missing.
     */
    public int openType;
    com.amap.api.maps2d.AMap aMap;
    /**
     * 站点标记
     */
    List<com.amap.api.maps2d.model.Marker> stationMarkers;
    /**
     * Set false in onPause and true in onResume.
     */
    boolean isResumed = true;
    /**
     * 防止重复点击
     */
    boolean canClick = true;
    /**
     * mapLoaded and hasBounds let whichever of drawLine and onMapLoaded runs last fit the camera
     * to boundsAll. hasBounds stops onMapLoaded from fitting a second time.
     */
    private boolean mapLoaded = false;
    private boolean hasBounds = false;
    /**
     * Only assigned here. initData shows it as the favourite icon until a detail reply supplies
     * isCl.
     */
    private int initialFavoriteState = 0;
    /**
     * Favourite flag from the last successful detail reply, shown via setFavoriteIcon.
     */
    int isCl = 0;

    RealtimeLocationFetcher locationHelper;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click checks login first, including the drawer handle. A logged-out user gets
            // a toast and LoginActivity with extra mode false, and the clicked action does not
            // run.
            if (!PrefsHelper.isLoggedIn(LineDetailActivity.this)) {

                ToastUtils.showToast("用户尚未登录，请先登录再进行操作", LineDetailActivity.this);
                Intent intent = new Intent(LineDetailActivity.this, LoginActivity.class);
                intent.putExtra("mode", false);
                startActivity(intent);

            } else {

                switch (v.getId()) {

                    case R.id.handle_layout:
                        presenter.getDrawer().toggle();
                        break;
                    case R.id.btn_line_detail_buy_ticket:
                        // Any openType other than 1, 2 or 3 makes the buy button do nothing.
                        if (openType == 1) {
                            openBuyActivity();
                        } else if (openType == 2 || openType == 3) {
                            requestDemandApply();
                        }
                        break;
                    case R.id.btn_base_head_right_imgbutton:
                        toggleFavorite();
                        break;
                }
            }
        }
    };

    private ItemClickListener stationClickListener = new LineStopClickListener(this);

    /**
     * Buying is disabled before the request, so the buy button cannot read a lineDetail that is
     * still null. handleLineDetail enables it again only on code 500.
     */
    private void requestLineDetail(String lineId, String vehTime, String onStationId, String offStationId) {
        presenter.setBuyEnabled(false);
        BaseRequest request = RequestFactory.createLineDetail(lineId, vehTime, onStationId, offStationId, new LineDetailCallback(LineDetailActivity.this, context), context);
        addRequest(request);
    }

    /**
     * lineContent is a ';'-separated list of "lng,lat" pairs, with '!' characters removed first.
     * For example, "114.1,22.5;114.2,22.6" gives two points with latitudes 22.5 then 22.6, because
     * index 1 is read as latitude. A pair that fails to parse is reported and skipped, and the
     * loop continues.
     */
    private void drawLine(LineDetailBean data) {

        if (data == null || data.returnData == null || data.returnData.lineContent == null) {
            return;
        }

        String lineStr = data.returnData.lineContent;
        lineStr = lineStr.replace("!", "");

        String[] latLngArr = lineStr.split(";");
        LatLng latLng;

        LatLngBounds.Builder boundsBuild = new LatLngBounds.Builder();

        for (int k = 0; k < latLngArr.length; k++) {
            String[] latLngStr = latLngArr[k].split(",");
            try {

                latLng = new LatLng(Double.valueOf(latLngStr[1]), Double.valueOf(latLngStr[0]));
                boundsBuild.include(latLng);
                pathPoints.add(latLng);

            } catch (Exception e) {
                CrashReporter.uploadErrorLog(this, "LineDetailActivity", e);
            }

        }

        // If the map has already loaded, the route is fitted now with padding 10. Otherwise onMapLoaded()
        // applies boundsAll once the map loads.
        boundsAll = boundsBuild.build();
        if (mapLoaded) {
            if (aMap != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsAll, 10));
            }
            hasBounds = true;
        }

        // Every station field splits on ';', and each onTimes entry "HHmm" becomes "HH:mm", for
        // example "0730" becomes "07:30". A null field or an entry shorter than four characters
        // throws and is reported. In that case no station markers are added, since they are
        // created only after all times convert.
        try {
            // 添加标注
            String[] onLatLngStrArr = data.returnData.onLngLat.split(";");
            String[] onNameArr = data.returnData.onStations.split(";");
            String[] onIdArr = data.returnData.onFjIds.split(";");
            String[] offLatLngStrArr = data.returnData.offLngLat.split(";");
            String[] offNameArr = data.returnData.offStations.split(";");
            String[] offIdArr = data.returnData.offFjIds.split(";");
            String[] timeArr = data.returnData.onTimes.split(";");
            List<String> onTimeList = new ArrayList<>();
            for (int m = 0; m < timeArr.length; m++) {
                String timeStr = timeArr[m].substring(0, 2) + ":" + timeArr[m].substring(2, 4);
                onTimeList.add(timeStr);
            }
            stationMarkers = presenter.addStationMarkers(onNameArr, offNameArr, onLatLngStrArr, offLatLngStrArr, onTimeList, onIdArr, pathPoints, offLatLngStrArr, offIdArr, stationClickListener);


        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "LineDetailActivity", e);
        }


    }

    /**
     * Any parsed reply, whatever its returnCode, is toasted and leads to MainActivity with extra
     * order set to openType, closing this screen. If parsing returns null, the screen stays as it
     * is.
     */
    void handleDemandApplyResult(String json) {

        String moreJson = json.replace("（临时站）", "");
        DebugLog.info(moreJson);
        MoreDetailBean moreBean = GsonUtils.fromJson(this, moreJson, MoreDetailBean.class);

        if (moreBean != null) {

            ToastUtils.showToast(moreBean.returnInfo, this);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("order", openType);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Buying, off while the detail loads, is enabled only by a parsed success reply. Type 3 plans a
     * driving route between the stations and shows the group tour, without the line's own route or
     * vehicle tracking.
     */
    final void handleLineDetail(String json) {
        DebugLog.warn(json);
        lineDetail = GsonUtils.fromJson(LineDetailActivity.this, json, LineDetailBean.class);
        if (lineDetail != null) {
            if (500 == lineDetail.returnCode) {
                presenter.setBuyEnabled(true);
                presenter.setLineInfo(lineDetail.returnData.lineNo, lineDetail.returnData.startTime,
                        lineDetail.returnData.mileage, lineDetail.returnData.needTime,
                        lineDetail.returnData.onStationName, lineDetail.returnData.offStationName,
                        lineDetail.returnData.price, lineDetail.returnData.perNum);

                presenter.updateState(this, openType, lineDetail);
                isCl = lineDetail.returnData.isCl;
                presenter.setFavoriteIcon(isCl);

                if (openType == 3) {
                    presenter.drawRoute(this, lineDetail.returnData);
                    presenter.showGroupTour();
                } else {
                    //解析轨迹并绘制
                    drawLine(lineDetail);
                    presenter.getDrawer().animateOpen();
                    // Kept so onResume can start tracking the same vehicle again.
                    vehCode = lineDetail.returnData.vehCode;
                    startCarTracking(vehCode);
                }

            } else {
                ToastUtils.showToast(lineDetail.returnInfo, this);
            }
        }
    }


    /**
     * Disables the favourite button before the toggle for lineId is queued; nothing in this method
     * enables it again.
     */
    final void toggleFavorite() {
        presenter.setFavoriteEnabled(false);
        BaseRequest request = RequestFactory.createCustomerCollection(lineId, new LineDetailToggleCallback(this), context);
        requestQueue.add(request);
    }

    /**
     * A null or empty code starts nothing. Each call with a code starts its own LineRefreshThread.
     * It runs from handleLineDetail and again on every onResume once vehCode is set.
     */
    private void startCarTracking(String vehicleCode) {
        if (!TextUtils.isEmpty(vehicleCode)) {
            new LineRefreshThread(this, vehicleCode).start();
        }
    }

    /**
     * Reads lineDetail.returnData, so it works only after a successful detail reply. Its caller
     * here is the buy button, which stays disabled until that reply arrives.
     */
    final void requestDemandApply() {
        BaseRequest request = RequestFactory.createDemandApplySave(lineId,
                lineDetail.returnData.vehTime, lineDetail.returnData.startTime,
                lineDetail.returnData.onStationId, lineDetail.returnData.offStationId,
                new LineDetailDemandCallback(this, context), context);
        addRequest(request);
    }

    final void handleUserKnow(String json) {
        // Station requests are allowed again whatever the reply says. Code 500 shows returnData as
        // dialog text; any other code toasts returnInfo.
        canClick = true;
        UserKnowBean userKnow = GsonUtils.fromJson(this, json, UserKnowBean.class);
        if (userKnow != null) {
            if (userKnow.returnCode == 500) {
                String noticeText = userKnow.returnData;
                CustomDialog customDialog = new CustomDialog(this, noticeText);
                customDialog.show();
                customDialog.setOnDismissListener(new LineDetailDismissListener(this));
            } else {
                ToastUtils.showToast(userKnow.returnInfo, this);
            }
        }
    }

    /**
     * Has the same precondition as requestDemandApply. startTime "HHmm" is passed on as "HH:mm",
     * e.g. "0815" becomes "08:15". This screen closes after launching BuyActivity.
     */
    final void openBuyActivity() {
        Intent intent = new Intent(this, BuyActivity.class);

        intent.putExtra("vehTime", lineDetail.returnData.vehTime);
        intent.putExtra("onStationId", lineDetail.returnData.onStationId);
        intent.putExtra("offStationId", lineDetail.returnData.offStationId);
        intent.putExtra("lineId", lineId);

        intent.putExtra("startTime", lineDetail.returnData.startTime.substring(0, 2) + ":" + lineDetail.returnData.startTime.substring(2, 4));
        intent.putExtra("lineNo", lineDetail.returnData.lineNo);
        intent.putExtra("tv_distance", lineDetail.returnData.mileage);
        intent.putExtra("tv_duration", lineDetail.returnData.needTime);
        intent.putExtra("tv_price", lineDetail.returnData.price);
        intent.putExtra("tv_starting_point", lineDetail.returnData.onStationName);
        intent.putExtra("tv_ending_point", lineDetail.returnData.offStationName);

        startActivity(intent);
        finish();
    }

    /**
     * The accuracy circle is made invisible with stroke colour 0 and a fill whose alpha is 0.
     * Listeners are attached only when the map exists, so a null map leaves map clicks and the
     * loaded callback unset.
     */
    private void setupMap() {
        MyLocationStyle locationStyle = new MyLocationStyle();
//自定义定位蓝点图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(
                R.drawable.location_marker));
        locationStyle.strokeColor(0);
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));
        locationStyle.strokeWidth(1f);

        if (aMap != null) {
            aMap.setOnMapClickListener(LineDetailActivity.this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationStyle(locationStyle);
            aMap.setOnMapLoadedListener(LineDetailActivity.this);
        }
    }


    // InfoWindow内容处理
    @Override
    public View getInfoWindow(com.amap.api.maps2d.model.Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        render(marker, view);
        return view;
    }

    @Override
    protected void bindViews() {
        presenter = new LineDetailVu(this);
    }

    /**
     * 自定义定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        DebugLog.warn("lc" + amapLocation.getLatitude() + "," + amapLocation.getLongitude());
        // Fixes reach the map's location dot only while activate has stored a listener; deactivate
        // clears it.
        if (locationListener != null && amapLocation != null) {
            locationListener.onLocationChanged(amapLocation);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();

        }
    }

    /**
     * The button sends the marker's snippet as the station id. canClick blocks a second request
     * until handleUserKnow sets it back, and taps in between only show a toast.
     */
    public void render(com.amap.api.maps2d.model.Marker marker, View view) {
        if (marker != null) {
            final com.amap.api.maps2d.model.Marker marker1 = marker;
            TextView tv = (TextView) view.findViewById(R.id.tv_custom_info_window);
            Button btn = (Button) view.findViewById(R.id.iv_custom_info_window);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.info(marker1.getSnippet());
                    if (canClick) {
                        canClick = false;
                        requestStationInfo(marker1.getSnippet());
                        DebugLog.error("0000000000000");
                    } else {
                        ToastUtils.showToast("正在加载，请稍后", LineDetailActivity.this);
                    }
                }
            });
            tv.setText(marker.getTitle());
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is built only when none exists, so a repeated activate just replaces the
        // listener.
        this.locationListener = listener;
        if (locationClient == null) {
            locationClient = com.amap.api.location.f.a((Activity) this);
            locationClient.a("lbs", 60 * 1000L, 10F, this);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        try {
            // Only rCode 0 with at least one path is drawn. Every overlay on the map is removed
            // first, then the first path is added and zoomed to. Other codes are ignored.
            if (rCode == 0) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                    driveResult = driveRouteResult;
                    DrivePath drivePath = driveResult.getPaths().get(0);
                    aMap.clear();
                    DriveRouteOverlay overlay = new DriveRouteOverlay(this, aMap, drivePath, driveResult.getStartPos(), driveResult.getTargetPos());
                    overlay.clear();
                    overlay.addToMap();
                    overlay.zoomToFit();
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "LineDetailActivity", e);
        }

    }



    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public View getInfoContents(com.amap.api.maps2d.model.Marker marker) {
        return null;
    }

    @Override
    public void onMapLoaded() {
        // The camera first jumps to a fixed point, then to boundsAll if drawLine produced bounds
        // before the map loaded. If drawLine ran after loading, it already fitted the camera and
        // set hasBounds.
        mapLoaded = true;
        LatLng latLng = new LatLng(22.543096, 114.057865);
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            if (!hasBounds && boundsAll != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsAll, 10));
            }
        }

        DebugLog.info("地图加载完成");
    }

    @Override
    protected void initViews() {
        try {
            loadLineFromIntent();
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "LineDetailActivity", e);
        }

    }

    @Override
    protected void initData() {
        // The map is created from savedState before getMap is called. setupMap runs once, because
        // aMap stays set afterwards.
        presenter.onMapCreate(savedState);
        if (aMap == null) {
            aMap = presenter.getMap();
            setupMap();
        }
        locationHelper = new RealtimeLocationFetcher(this);
        locationHelper.setListener(this);

        presenter.setFavoriteIcon(initialFavoriteState);

    }


    public void loadLineFromIntent() {
        Intent intent = getIntent();
        lineId = intent.getStringExtra("lineId");
        String vehTime = intent.getStringExtra("vehTime");
        String onStationId = intent.getStringExtra("onStationId");
        String offStationId = intent.getStringExtra("offStationId");
        // openType defaults to 1, the buy mode. The id extras may be null and are passed on
        // unchecked.
        openType = intent.getIntExtra("openType", 1);
        DebugLog.info("lineId" + lineId);
        DebugLog.info("vehTime" + vehTime);
        DebugLog.info("onStationId" + onStationId);
        DebugLog.info("offStationId" + offStationId);
        requestLineDetail(lineId, vehTime, onStationId, offStationId);
    }



    @Override
    public boolean onMarkerClick(com.amap.api.maps2d.model.Marker marker) {
        selectedMarker = marker;
        // Returning false lets the map's default marker click behaviour run after the marker is
        // stored.
        return false;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void deactivate() {
        // Also called from onPause, so the location client is dropped on every pause and activate
        // builds a new one later.
        locationListener = null;
        if (locationClient != null) {
            locationClient.a((AMapLocationListener) this);
            locationClient.a();
        }
        locationClient = null;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        if (presenter != null) {
            presenter.pauseMap();
        }
        deactivate();
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    /**
     * 车辆信息点击事件
     */
    public void requestStationInfo(String stationId) {
        BaseRequest request = RequestFactory.createLineStationFj(stationId, new LineStationInfoCallback(this, context), context);
        requestQueue.add(request);
    }

    /**
     * 车辆定位位置设置
     */
    @Override
    public void onLocation(Double latitude, Double longitude) {
        DebugLog.info(latitude + "==" + longitude);
        // The old marker is removed even when aMap is null; in that case no new marker is added
        // and carMarker keeps the removed one.
        if (carMarker != null) {
            carMarker.remove();
        }
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions()

                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_real_time_position))
                .visible(true);

        if (aMap != null) {
            carMarker = aMap.addMarker(markerOption);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // 车辆实时位置
        startCarTracking(vehCode);

        if (presenter != null) {
            presenter.resumeMap();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds the map view's state to outState; initData passes savedState back to
        // onMapCreate.
        if (presenter != null) {
            presenter.saveMapState(outState);
        }
    }

    @Override
    protected void onViewReady() {
        // One listener serves the drawer handle, the buy button and the header's right button,
        // which toggles the favourite.
        presenter.setClickListeners(clickListener, R.id.handle_layout, R.id.btn_line_detail_buy_ticket);
        setRightClickListener(clickListener);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        // Map teardown runs before super.onDestroy.
        if (presenter != null) {
            presenter.destroyMap();
        }
        super.onDestroy();
    }

}
