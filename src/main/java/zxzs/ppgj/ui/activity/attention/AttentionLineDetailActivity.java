/*
 * Shows the details of one bus trip on a map screen. onCreate first fills the header fields from
 * the intent extras in loadIntentData, then posts a line-detail request whose reply
 * handleLinePointResponse parses according to lineState. For the buy and apply states, the reply's
 * coordinate strings become a polyline, station markers and a station list in the sliding drawer,
 * and updateBuyButton chooses what the action button does. For the follow state, only start and
 * end markers are placed and a driving route is searched, which onDriveRouteSearched draws later.
 * The flags mapLoaded and boundsFitted let drawLine and onMapLoaded fit the camera in whichever
 * order they run, and canRequest gates station-detail requests from info windows.
 */
package zxzs.ppgj.ui.activity.attention;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.MyStationListAdapter;
import zxzs.ppgj.bean.AttentionFragmentBuyBean;
import zxzs.ppgj.bean.LinePointBean;
import zxzs.ppgj.bean.LoginBean;
import zxzs.ppgj.bean.MoreDetailBean;
import zxzs.ppgj.bean.MyApplyBean;
import zxzs.ppgj.bean.NotLinePointBean;
import zxzs.ppgj.bean.StationPoint;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;
import app.ui.activity.check.BuyActivity;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import app.utils.ToastUtils;
import zxzs.ppgj.view.MessageDialog;
import zxzs.ppgj.view.drive.DriveRouteOverlay;

/**
 * Implements the map, location, info-window and route-search callbacks itself, so the map, the
 * location client and RouteSearch all report back into this one instance.
 */
public class AttentionLineDetailActivity extends BaseHeadActivity implements View.OnClickListener,
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, LocationSource,
        AMap.OnMapClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * Endpoints posted to by requestPrice, submitApply and requestLineDetail with form-style
     * parameters built in each method.
     */
    private static final String BUS_CURRENT_PRICE = "https://app.transit.example/bc/phone/current/price";
    private static final String BUS_APPLY_SAVE = "https://app.transit.example/demand/phone/apply/save";
    private static final String BUS_LINE_LINEDETAIL = "https://app.transit.example/line/phone/detail";
    /**
     * State codes that decide how the line-detail reply is parsed and what the action button does;
     * loadIntentData sets only buy or apply, while handleLinePointResponse and updateBuyButton
     * also branch on the follow code.
     */
    private static final int LINE_STATE_BUY_TICKET = 303;
    private static final int LINE_STATE_APPLY_NUMBER = 202;
    private static final int LINE_STATE_FOLLOW_TEAM = 404;

    /**
     * Trip fields copied from the intent in loadIntentData; vehTime and lineId go into every line
     * request, and the others are forwarded to BuyActivity or the apply request.
     */
    String vehTime;
    String onStationId;
    String offStationId;
    /**
     * Holds the same "HH:mm" string as startTime, e.g. "07:30"; submitApply cuts it back to
     * "0730".
     */
    String startTimeHhmm;
    String lineId;
    private int lineState = LINE_STATE_BUY_TICKET;

    private String startTime;
    String mileage;
    String needTime;
    String startStation;
    String endStation;
    /**
     * Price with the 元 suffix already appended; showPrice replaces it when a fresh price arrives,
     * and initBuyClick forwards it to BuyActivity as tv_price.
     */
    String priceText;

    /**
     * Count shown as "<perNum>人报名"; set to an empty string for the buy entry.
     */
    private String perNum;

    public int ticketType;  //订单类型分为两种  1   报名   2  跟团

    private MapView mapView;
    com.amap.api.maps2d.AMap aMap;
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Created lazily in activate and released in deactivate, so a null value means no location
     * client is held.
     */
    private com.amap.api.location.f locationClient;

    /**
     * Route vertices parsed from lineContent in drawLine as LatLng(lat, lng); they feed both the
     * polyline and lineBounds.
     */
    private List<LatLng> linePoints = new ArrayList<>();
    /**
     * Scratch list reused by drawLine: it is filled with boarding stations, drawn, cleared, then
     * refilled with alighting stations.
     */
    private List<StationPoint> stationPoints = new ArrayList<>();
    /**
     * Every station marker added by drawLine, boarding ones first and then alighting ones.
     */
    List<com.amap.api.maps2d.model.Marker> markers;
    /**
     * Last marker tapped, kept so onMapClick can hide its info window.
     */
    com.amap.api.maps2d.model.Marker selectedMarker;

    private LatLngBounds lineBounds;
    /**
     * Cleared when an info-window button starts a station-detail request and set again when a
     * non-500 station-detail reply arrives; while it is false, further taps only show a loading
     * toast.
     */
    boolean canRequest = true;
    public Handler handler = new Handler();

    public TextView startTimeView;
    public TextView distanceView;
    public TextView durationView;
    public TextView startPointView;
    public TextView endPointView;
    public TextView priceView;
    private TextView rmbView;
    private TextView applyNumberView;

    private RecyclerView stationRecyclerView;
    private MyStationListAdapter stationAdapter;
    private List<String> stationNames;
    private List<String> onStationNames;
    private List<String> offStationNames;
    private List<String> stationLngLats;

    private SlidingDrawer stationDrawer;
    ImageView hotTagView;

    /**
     * Together these decide which code fits the camera to lineBounds. If the map is loaded when
     * drawLine finishes, drawLine fits it and sets boundsFitted; otherwise onMapLoaded fits it
     * once lineBounds exists.
     */
    private boolean mapLoaded = false;
    private boolean boundsFitted = false;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    com.amap.api.maps2d.model.Marker lastMarker = null;

    private MessageDialog messageDialog;
    private Button buyButton;
    private View.OnClickListener buyClickListener;
    private static final int ERROR_MESSAGE_1 = 10001;
    private static final int ERROR_MESSAGE_2 = 10002;
    private static final int ERROR_MESSAGE_3 = 10003;
    private static final int ERROR_MESSAGE_4 = 10004;
    private static final int ERROR_MESSAGE_5 = 10005;
    private static final int ERROR_MESSAGE_6 = 10006;

    /**
     * Looks up the header views and hides the price until one is known. The action button starts
     * visible but disabled. MapView must receive onCreate before getMap is used. The drawer is
     * opened with listeners that hide the hot tag while it is open and show it while it is closed.
     */
    private void initViews(Bundle savedInstanceState) {

        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        durationView = (TextView) findViewById(R.id.tv_duration);
        startPointView = (TextView) findViewById(R.id.tv_starting_point);
        endPointView = (TextView) findViewById(R.id.tv_ending_point);
        applyNumberView = (TextView) findViewById(R.id.tv_apply_number);

        priceView = (TextView) findViewById(R.id.tv_price);
        rmbView = (TextView) findViewById(R.id.rmb);
        // Hidden here; loadIntentData shows them at once unless the data came from the local
        // store, in which case showPrice reveals them after a successful reply.
        priceView.setVisibility(View.INVISIBLE);
        rmbView.setVisibility(View.INVISIBLE);

        buyButton = (Button) findViewById(R.id.btn_line_detail_buy_ticket);
        buyButton.setVisibility(View.VISIBLE);
        buyButton.setEnabled(false);

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        // aMap is null only on first creation, so the location style and the map-loaded listener
        // are registered once.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupLocationStyle();
        }

        stationRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        // An alpha of 230 out of 255 leaves the list background slightly see-through over the map.
        stationRecyclerView.getBackground().setAlpha(230);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        stationRecyclerView.setLayoutManager(linearLayoutManager);

        stationDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer);
        hotTagView = (ImageView) findViewById(R.id.iv_hot_tag);

        stationDrawer.open();
        stationDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                hotTagView.setVisibility(View.INVISIBLE);
            }
        });

        stationDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                hotTagView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps the lists and binds a new station adapter; nothing is bound when stationNames is null.
     * stationNames holds boarding names followed by alighting names, and stationLngLats follows
     * the same order, so position i in both lists refers to the same station. Row taps go to
     * StationItemClickListener.
     */
    private void setupStationAdapter(List<String> stationNames, List<String> onStationNames, List<String> offStationNames, List<String> stationLngLats, List<String> stationTimes) {
        this.stationNames = stationNames;
        this.onStationNames = onStationNames;
        this.offStationNames = offStationNames;
        this.stationLngLats = stationLngLats;

        if (this.stationNames != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT

            );
            stationAdapter = new MyStationListAdapter(this, this.stationNames, this.onStationNames, this.offStationNames, this.stationLngLats, stationTimes, 0);
            stationRecyclerView.setAdapter(stationAdapter);
            stationAdapter.setOnItemClickListener(new StationItemClickListener(this));
        }
    }

    /**
     * Labels and wires the action button from lineState. The buy state keeps whatever
     * buyClickListener already holds, which initBuyClick set in onCreate. The apply state with
     * openType 2 swaps in a listener that submits with ticketType 1; other openType values keep
     * the buy label. The follow state delegates to showFollowMode. Map location and info-window
     * handlers and the drawer are enabled only outside the follow state, and any exception goes to
     * CrashReporter instead of propagating.
     */
    private void updateBuyButton(final LinePointBean linePointBean) {

        try {

            buyButton.setClickable(true);
            if (lineState == LINE_STATE_BUY_TICKET) {

                buyButton.setText("购票");

            } else if (lineState == LINE_STATE_APPLY_NUMBER) {

                if (linePointBean.returnData.openType == 2) {

                    buyButton.setText("报名");
                    buyButton.setEnabled(false);
                    applyNumberView.setVisibility(View.VISIBLE);
                    buyClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ticketType = 1;
                            submitApply();
                        }
                    };

                } else {
                    buyButton.setText("购票");
                }

            } else if (lineState == LINE_STATE_FOLLOW_TEAM) {

                showFollowMode();
            }

            // Attaches the listener after the branches above may have replaced it; this is the
            // only place the initBuyClick listener reaches the button.
            buyButton.setOnClickListener(buyClickListener);

            if (lineState != LINE_STATE_FOLLOW_TEAM) {

                aMap.setLocationSource(this);
                aMap.setInfoWindowAdapter(this);
                stationDrawer.setVisibility(View.VISIBLE);
            } else {

                stationDrawer.setVisibility(View.GONE);
            }

            aMap.setOnMarkerClickListener(this);

        } catch (Exception e) {

            CrashReporter.uploadErrorLog(this, "AttentionLineDetailActivity", e);
        }
    }

    /**
     * Follow-state variant that takes one boarding and one alighting coordinate, each written as
     * "lng,lat". It starts a driving-route search between them and places start and end markers
     * right away. When a route comes back, aMap.clear() in onDriveRouteSearched wipes these
     * markers and the overlay draws its own endpoints. A malformed coordinate string throws inside
     * the try block and is only reported.
     */
    private void drawNotLineRoute(NotLinePointBean.ReturnData returnData) {

        try {

            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);

            StationPoint startStationPoint = new StationPoint();
            startStationPoint.lngLat = returnData.onLngLat;
            startStationPoint.station = returnData.onStations;

            StationPoint endStationPoint = new StationPoint();
            endStationPoint.lngLat = returnData.offLngLat;
            endStationPoint.station = returnData.offStations;

            String[] startLatLng = startStationPoint.lngLat.split(",");
            String[] endLatLng = endStationPoint.lngLat.split(",");

            DebugLog.debug(returnData.onFjIds);
            DebugLog.debug(returnData.offFjIds);

            // Coordinates arrive longitude first, so index 1 is the latitude; e.g. "114.06,22.55"
            // gives latitude 22.55 and longitude 114.06.
            LatLonPoint fromLL = new LatLonPoint(Double.parseDouble(startLatLng[1]),
                    Double.parseDouble(startLatLng[0]));
            LatLonPoint toLL = new LatLonPoint(Double.parseDouble(endLatLng[1]),
                    Double.parseDouble(endLatLng[0]));
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromLL, toLL);
            // Driving mode 0, with no pass-by points, no avoid areas and an empty avoid-road name.
            RouteSearch.DriveRouteQuery routeQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(routeQuery);

            LatLng startLL = new LatLng(fromLL.getLatitude(), fromLL.getLongitude());
            LatLng endLL = new LatLng(toLL.getLatitude(), toLL.getLongitude());

            aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(startLL)
                    .title(startStationPoint.station)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point))
                    .visible(true));

            aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(endLL)
                    .title(endStationPoint.station)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point))
                    .visible(true));
        } catch (Exception e) {

            CrashReporter.uploadErrorLog(this, "AttentionLineDetailActivity", e);
        }
    }

    /**
     * Parses the current-price reply with LoginBean as a generic envelope and treats only
     * returnCode 500 as success. In that case returnData becomes the price text, e.g. "12" shows
     * "12元", and the price views appear. Other codes or an unparsable body leave the price hidden.
     */
    private void showPrice(String result) {

        DebugLog.debug(result);
        LoginBean loginBean = GsonUtils.fromJson(this, result, LoginBean.class);
        if (loginBean != null) {

            if (loginBean.returnCode == 500) {

                priceText = loginBean.returnData + "元";
                priceView.setText(priceText);
                priceView.setVisibility(View.VISIBLE);
                rmbView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the line-detail reply into map content. lineContent is a ";"-separated list of
     * "lng,lat" pairs with every "!" removed first; e.g. "!114.05,22.54;114.06,22.55" yields two
     * points. A pair that fails to parse is reported and skipped, so the rest of the line still
     * draws. The station fields are parallel ";"-separated lists: index i of onLngLat, onStations
     * and onFjIds must describe the same stop, and the same holds for the off lists.
     */
    private void drawLine(LinePointBean linePointBean) {

        if (linePointBean != null && linePointBean.returnData != null && linePointBean.returnData.lineContent != null) {

            String[] str = linePointBean.returnData.lineContent.replace("!", "").split(";");
            markers = new ArrayList<>();
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            //收集折线坐标
            for (int i = 0; i < str.length; i++) {

                String[] line = str[i].split(",");
                try {

                    LatLng latLng = new LatLng(Double.valueOf(line[1]), Double.valueOf(line[0]));
                    boundsBuilder.include(latLng);
                    linePoints.add(latLng);
                } catch (Exception e) {
                    CrashReporter.uploadErrorLog(this, "AttentionLineDetailActivity", e);
                }
            }

            lineBounds = boundsBuilder.build();
            // Fits with 10 pixels of padding when the map is ready; otherwise onMapLoaded does the
            // fit later.
            if (mapLoaded) {
                if (aMap != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(lineBounds, 10));
                }
                boundsFitted = true;
            }

            try {

                //绘制站点
                String[] onLngLat = linePointBean.returnData.onLngLat.split(";");
                String[] onStations = linePointBean.returnData.onStations.split(";");
                String[] onFjIds = linePointBean.returnData.onFjIds.split(";");
                String[] offLngLat = linePointBean.returnData.offLngLat.split(";");
                String[] offStations = linePointBean.returnData.offStations.split(";");
                String[] offFjIds = linePointBean.returnData.offFjIds.split(";");

                // Each time entry must have at least four characters in "HHmm" form, so "0730"
                // becomes "07:30"; a shorter entry throws and skips the rest of the station
                // section, including the polyline.
                String[] stationTimes = linePointBean.returnData.onTimes.split(";");
                List<String> stationTimesList = new ArrayList<>();
                for (int i = 0; i < stationTimes.length; i++) {
                    String str_hour = stationTimes[i].substring(0, 2);
                    String str_min = stationTimes[i].substring(2, 4);
                    String stationTime = str_hour + ":" + str_min;
                    stationTimesList.add(stationTime);
                }


                // Names are listed boarding first then alighting, with coordinates in the same
                // order, as setupStationAdapter expects.
                List<String> stationNames = new ArrayList<>();
                List<String> onStationNames = new ArrayList<>();
                List<String> offStationNames = new ArrayList<>();
                List<String> stationLngLats = new ArrayList<>();

                for (int i = 0; i < onStations.length; i++) {
                    stationNames.add(onStations[i]);
                    onStationNames.add(onStations[i]);
                }

                for (int i = 0; i < offStations.length; i++) {
                    stationNames.add(offStations[i]);
                    offStationNames.add(offStations[i]);
                }

                for (int i = 0; i < onLngLat.length; i++) {
                    stationLngLats.add(onLngLat[i]);
                }

                for (int i = 0; i < offLngLat.length; i++) {
                    stationLngLats.add(offLngLat[i]);
                }

                setupStationAdapter(stationNames, onStationNames, offStationNames, stationLngLats, stationTimesList);

                for (int i = 0; i < onLngLat.length; i++) {

                    StationPoint stationPoint = new StationPoint();
                    stationPoint.lngLat = onLngLat[i];
                    stationPoint.station = onStations[i];
                    stationPoint.stationId = onFjIds[i];
                    // type stores the position within the boarding list; index 0 gets the start
                    // icon and later boarding stations get the boarding icon.
                    stationPoint.type = i;

                    stationPoints.add(stationPoint);
                }

                // Drawn from every point accumulated in linePoints.
                aMap.addPolyline(new PolylineOptions().addAll(linePoints).color(getResources().getColor(R.color.main)));

                for (StationPoint stationPoint : stationPoints) {

                    String[] tempLngLat = stationPoint.lngLat.split(",");
                    LatLng latLng = new LatLng(Double.parseDouble(tempLngLat[1]), Double.parseDouble(tempLngLat[0]));

                    if (stationPoint.type == 0) {

                        // The snippet carries the station id, which renderInfoWindow later sends
                        // as bcStationId.
                        lastMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .position(latLng)
                                .title(stationPoint.station)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point))
                                .visible(true)
                                .snippet(stationPoint.stationId));
                    } else {

                        lastMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .position(latLng)
                                .title(stationPoint.station)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.on_station_point))
                                .visible(true)
                                .snippet(stationPoint.stationId));
                    }

                    markers.add(lastMarker);
                }

                // Cleared so the second pass below sees only alighting stations, and size() equals
                // their count.
                stationPoints.clear();

                for (int i = 0; i < offLngLat.length; i++) {

                    StationPoint stationPoint = new StationPoint();
                    stationPoint.lngLat = offLngLat[i];
                    stationPoint.station = offStations[i];
                    stationPoint.type = i;
                    stationPoint.stationId = offFjIds[i];
                    stationPoints.add(stationPoint);
                }

                DebugLog.debug(stationPoints.size() + "");

                for (StationPoint stationPoint : stationPoints) {
                    String[] tempLngLat = stationPoint.lngLat.split(",");
                    LatLng latLng = new LatLng(Double.parseDouble(tempLngLat[1]), Double.parseDouble(tempLngLat[0]));
                    // The last alighting station gets the end icon; with three alighting stations,
                    // only type 2 matches size() - 1.
                    if (stationPoint.type == stationPoints.size() - 1) {
                        lastMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .position(latLng)
                                .title(stationPoint.station)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point))
                                .visible(true)
                                .snippet(stationPoint.stationId));
                    } else {

                        lastMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .position(latLng)
                                .title(stationPoint.station)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.off_station_point))
                                .visible(true)
                                .snippet(stationPoint.stationId));
                    }

                    markers.add(lastMarker);
                }

            } catch (Exception e) {
                CrashReporter.uploadErrorLog(this, "AttentionLineDetailActivity", e);
            }
        }
    }

    /**
     * Handles the station-detail reply requested from an info window. On returnCode 500,
     * returnData is shown in a MessageDialog and, while the activity is not finishing, the window
     * is dimmed to alpha 0.7; DialogDismissListener receives the dismissal. Any other code sets
     * canRequest again, so the user can tap once more, and shows returnInfo.
     */
    void handleStationDetailResponse(String result) {

        LoginBean loginBean = GsonUtils.fromJson(this, result, LoginBean.class);
        if (loginBean != null) {
            if (loginBean.returnCode == 500) {

                messageDialog = new MessageDialog(this, R.style.add_dialog, loginBean.returnData);
                messageDialog.setCancelable(true);

                if (!isFinishing()) {

                    messageDialog.show();
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.7f;
                    getWindow().setAttributes(lp);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }

                messageDialog.setOnDismissListener(new DialogDismissListener(this));
            } else {

                canRequest = true;
                ToastUtils.showToast(loginBean.returnInfo, this);
            }
        }
    }

    /**
     * Requests the current price for lineId and vehTime. The success body goes to showPrice; the
     * failure override adds nothing beyond the superclass call.
     */
    private void requestPrice() {

        com.b.a.a_2 client = new com.b.a.a_2();
        com.b.a.c.f params = new com.b.a.c.f();
        params.a("lineId", lineId);
        params.a("vehTime", vehTime);

        client.a(com.b.a.c.b.d.POST, BUS_CURRENT_PRICE, params, new com.b.a.c.a_3() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                showPrice(result);

            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
            }
        });
    }

    /**
     * Parses by lineState, because the follow state reads a NotLinePointBean with a numeric
     * returnCode, while the other states read a LinePointBean whose returnCode is compared with
     * the string "500". On success, the follow state draws the searched route and the follow
     * button; the others draw the line, set the button and slide the drawer open. Any other code
     * shows returnInfo, and a body that fails to parse is ignored.
     */
    final void handleLinePointResponse(final String result) {

        DebugLog.debug(result);
        if (lineState == LINE_STATE_FOLLOW_TEAM) {

            NotLinePointBean notLinePointBean = GsonUtils.fromJson(this, result, NotLinePointBean.class);
            if (notLinePointBean != null) {

                if (500 == notLinePointBean.returnCode) {

                    drawNotLineRoute(notLinePointBean.returnData);
                    showFollowMode();

                } else {

                    ToastUtils.showToast(notLinePointBean.returnInfo, this);
                }

            }

        } else {

            LinePointBean linePointBean = GsonUtils.fromJson(this, result, LinePointBean.class);
            if (linePointBean != null) {

                if ("500".equals(linePointBean.returnCode)) {

                    drawLine(linePointBean);
                    updateBuyButton(linePointBean);
                    stationDrawer.animateOpen();
                } else {

                    ToastUtils.showToast(linePointBean.returnInfo, this);
                }
            }
        }
    }

    /**
     * Posts lineId and vehTime for the line detail; the success body goes to
     * handleLinePointResponse, and a failure shows a network-error toast.
     */
    private void requestLineDetail() {

        com.b.a.a_2 client = new com.b.a.a_2();
        com.b.a.c.f params = new com.b.a.c.f();
        params.a("lineId", lineId);
        params.a("vehTime", vehTime);

        client.a(com.b.a.c.b.d.POST, BUS_LINE_LINEDETAIL, params, new com.b.a.c.a_3() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                handleLinePointResponse(result);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
                ToastUtils.showToast("网络异常，请稍后再试", AttentionLineDetailActivity.this);
            }
        });
    }

    /**
     * Shows returnInfo for every parsed reply; on returnCode 500 it opens MainActivity with
     * ticketType as the "order" extra and finishes this screen.
     */
    final void handleApplyResponse(String result) {

        DebugLog.debug(result);
        MoreDetailBean moreDetailBean = GsonUtils.fromJson(this, result, MoreDetailBean.class);

        if (moreDetailBean != null) {
            ToastUtils.showToast(moreDetailBean.returnInfo, this);

            if (moreDetailBean.returnCode == 500) {

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("order", ticketType);  // 1   报名  2   跟团
                startActivity(intent);
                finish();

            }
        }
    }

    /**
     * Builds the buy-ticket listener without attaching it. When the user is not logged in, it
     * opens LoginActivity with mode false and stays here. Otherwise it forwards the trip fields,
     * keyed by the header view id names, to BuyActivity and finishes this screen.
     */
    private void initBuyClick() {

        buyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!PrefsHelper.isLoggedIn(AttentionLineDetailActivity.this)) {  // 用户尚未登录。
                    ToastUtils.showToast("用户尚未登录，请先登录再进行操作", AttentionLineDetailActivity.this);
                    Intent intent = new Intent(AttentionLineDetailActivity.this, LoginActivity.class);
                    intent.putExtra("mode", false);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(AttentionLineDetailActivity.this, BuyActivity.class);
                    {

                        intent.putExtra("vehTime", vehTime);
                        intent.putExtra("onStationId", onStationId);
                        intent.putExtra("offStationId", offStationId);
                        intent.putExtra("lineId", lineId);
                        intent.putExtra("startTime", startTimeHhmm);
                        intent.putExtra("tv_distance", mileage);

                        intent.putExtra("tv_duration", needTime);
                        intent.putExtra("tv_price", priceText);
                        intent.putExtra("tv_starting_point", startStation);
                        DebugLog.debug("str_starting_point" + startStation);
                        intent.putExtra("tv_ending_point", endStation);
                        DebugLog.debug("str_ending_point" + endStation);
                    }

                    startActivity(intent);
                    finish();

                }


            }
        };
    }

    /**
     * Switches the screen to follow mode. The button reads 跟团 and submits with ticketType 2, the
     * apply count is shown, and the price and station drawer are hidden. It assigns and attaches
     * buyClickListener itself, so it works both from handleLinePointResponse and from
     * updateBuyButton.
     */
    private void showFollowMode() {
        buyButton.setClickable(true);
        buyButton.setText("跟团");
        applyNumberView.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.INVISIBLE);
        rmbView.setVisibility(View.INVISIBLE);

        buyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ticketType = 2;
                submitApply();
            }
        };

        buyButton.setOnClickListener(buyClickListener);

        stationDrawer.setVisibility(View.GONE);
    }

    /**
     * Sends an apply or follow request; the calling listener sets ticketType beforehand so
     * handleApplyResponse can pass it on. When the user is not logged in, it opens LoginActivity
     * instead.
     */
    final void submitApply() {

        if (!PrefsHelper.isLoggedIn(this)) {  // 用户尚未登录。
            ToastUtils.showToast("用户尚未登录，请先登录再进行操作", this);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("mode", false);
            startActivity(intent);
        } else {

            com.b.a.a_2 client = new com.b.a.a_2();
            com.b.a.c.f params = new com.b.a.c.f();
            params.a("customerId", PrefsHelper.getString(this, "userid"));
            params.a("customerName", PrefsHelper.getString(this, "userphone"));
            params.a("lineId", lineId);
            DebugLog.debug(startTimeHhmm);
            DebugLog.debug(vehTime);
            // The vehTime parameter is built from startTimeHhmm with the colon dropped, e.g.
            // "07:30" becomes "0730", and the startTime parameter carries vehTime. startTimeHhmm
            // must have at least five characters, or substring throws.
            params.a("vehTime", startTimeHhmm.substring(0, 2) + startTimeHhmm.substring(3, 5));
            params.a("startTime", vehTime);
            params.a("onStationId", onStationId);
            params.a("offStationId", offStationId);

            client.a(com.b.a.c.b.d.POST, BUS_APPLY_SAVE, params, new com.b.a.c.a_3() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    handleApplyResponse(result);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    super.onFailure(t, strMsg);
                    ToastUtils.showToast("网络异常，请稍后再试", AttentionLineDetailActivity.this);
                }
            });
        }
    }

    /**
     * The views must exist before loadIntentData writes into them and before the line-detail reply
     * uses aMap and the drawer. A failure in loadIntentData, such as a missing extra, is reported,
     * and the request still goes out with whichever fields were set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_detail);
        initTitleBar();
        initViews(savedInstanceState);

        try {
            loadIntentData();
        } catch (Exception e) {

            CrashReporter.uploadErrorLog(this, "AttentionLineDetailActivity", e);
        }

        requestLineDetail();
        initBuyClick();
    }

    private void initTitleBar() {
        setTitle("班次详情");
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Forwards resume to MapView as its lifecycle requires and closes the drawer if it is open,
     * which makes the hot tag visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

        if (stationDrawer != null && stationDrawer.isOpened()) {
            stationDrawer.close();
        }
    }

    @Override

    protected void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
        // Stops location when the screen leaves the foreground; locationClient is null afterwards,
        // so the next activate builds a new client.
        deactivate();
    }

    @Override

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Styles the my-location marker with a custom icon, a 1-pixel black outline and a translucent
     * blue accuracy circle (alpha 100 of 255), then registers onMapLoaded.
     */
    private void setupLocationStyle() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标

        myLocationStyle.strokeColor(Color.BLACK);

        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(1.0f);

        if (aMap != null) {
            aMap.setMyLocationStyle(myLocationStyle);

            aMap.setOnMapLoadedListener(this);
        }
    }

    @Override
    public View getInfoContents(com.amap.api.maps2d.model.Marker marker) {

        return null;
    }

    /**
     * Inflates a custom window for every marker and fills it through renderInfoWindow; because
     * this returns a view, getInfoContents can return null.
     */
    @Override
    public View getInfoWindow(com.amap.api.maps2d.model.Marker marker) {

        View infoWindow = getLayoutInflater().
                inflate(R.layout.custom_info_window, null);

        renderInfoWindow(marker, infoWindow);

        return infoWindow;
    }

    /**
     * Marks the map ready and moves to a fixed starting point, then fits lineBounds if drawLine
     * finished before the map loaded and so could not fit it.
     */
    @Override
    public void onMapLoaded() {

        mapLoaded = true;

        LatLng latLng = new LatLng(22.543096, 114.057865);

        if (aMap != null) {

            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            if (!boundsFitted && lineBounds != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(lineBounds, 10));
            }
        }

        DebugLog.debug("地图加载完成");
    }

    /**
     * Relays each non-null fix to the map listener given in activate; after deactivate that
     * listener is null and fixes are dropped.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            locationListener.onLocationChanged(amapLocation);
        }
    }

    /**
     * Stores the map's listener and creates a location client only when none is held, so repeated
     * activation reuses the existing one.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

        locationListener = listener;
        if (locationClient == null) {
            locationClient = com.amap.api.location.f.a((Activity) this);
            locationClient.a("lbs", 2000L, 10.0F, this);
        }
    }

    /**
     * Clears the listener first so late fixes are dropped in onLocationChanged, releases the
     * client when one exists, and nulls it so activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.a((AMapLocationListener) this);
            locationClient.a();
        }
        locationClient = null;
    }

    /**
     * A tap on the map hides the info window of the last tapped marker.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {

            selectedMarker.hideInfoWindow();
        }
    }

    /**
     * Copies the trip from the "data" extra, whose class depends on the "type" extra. "buy" reads
     * AttentionFragmentBuyBean data, sets the buy state and enables the button; "apply" reads
     * MyApplyBean data and picks the buy state when timeStatus is true, otherwise the apply state.
     * Start times arrive as "HHmm" and become "HH:mm". A null "type" extra throws
     * NullPointerException, which onCreate catches and reports.
     */
    public void loadIntentData() {
        Intent intent = getIntent();

        String typeString = intent.getStringExtra("type");
        if (typeString.equals("buy")) {

            AttentionFragmentBuyBean.ReturnData returnData = (AttentionFragmentBuyBean.ReturnData) intent.getSerializableExtra("data");
            startTime = returnData.startTime.substring(0, 2) + ":" + returnData.startTime.substring(2, 4);
            mileage = returnData.mileage;
            needTime = returnData.needTime;
            startStation = returnData.onStationName;
            endStation = returnData.offStationName;
            priceText = returnData.tradePrice + "元";
            vehTime = returnData.vehTime;
            onStationId = returnData.onStationId;
            offStationId = returnData.offStationId;
            lineState = LINE_STATE_BUY_TICKET;
            lineId = returnData.lineId;
            startTimeHhmm = startTime;
            perNum = "";
            buyButton.setEnabled(true);

        } else if (typeString.equals("apply")) {

            MyApplyBean.ReturnData returnData = (MyApplyBean.ReturnData) intent.getSerializableExtra("data");
            startTime = returnData.startTime.substring(0, 2) + ":" + returnData.startTime.substring(2, 4);
            mileage = returnData.mileage;
            needTime = returnData.needTime;
            startStation = returnData.onStationName;
            endStation = returnData.offStationName;
            priceText = returnData.price + "元";
            vehTime = returnData.vehTime;
            onStationId = returnData.onStationId;
            offStationId = returnData.offStationId;

            boolean timeStatus = intent.getBooleanExtra("timeStatus", false);
            if (timeStatus) {
                lineState = LINE_STATE_BUY_TICKET;
            } else {
                lineState = LINE_STATE_APPLY_NUMBER;
            }

            lineId = returnData.lineId;
            startTimeHhmm = startTime;
            perNum = returnData.perNum;

        }

        // When isDBData is set, the price views stay hidden until showPrice gets a 500 reply;
        // otherwise the passed price is shown now.
        if (intent.getBooleanExtra("isDBData", false)) {
            // 数据来自本地库时重新请求当前价格
            requestPrice();
        } else {
            priceView.setVisibility(View.VISIBLE);
            rmbView.setVisibility(View.VISIBLE);
        }


        DebugLog.debug("lineId" + lineId);
        DebugLog.debug("startTime" + startTimeHhmm);
        DebugLog.debug("onStationId" + onStationId);
        DebugLog.debug("offStationId" + offStationId);
        DebugLog.debug("str_start_time" + startTime);

        DebugLog.debug("lineStateType" + lineState);

        startTimeView.setText(startTime);
        distanceView.setText(mileage);
        durationView.setText(needTime);
        startPointView.setText(startStation);
        endPointView.setText(endStation);
        priceView.setText(priceText);
        applyNumberView.setText(perNum + "人报名");
    }

    /**
     * Remembers the tapped marker for onMapClick; returning false lets the map run its default
     * marker handling, such as showing the info window.
     */
    @Override
    public boolean onMarkerClick(com.amap.api.maps2d.model.Marker marker) {

        selectedMarker = marker;
        return false;
    }

    /**
     * Fills the info window with the marker title and binds its button to a station-detail request
     * for the snippet, which drawLine set to the station id. canRequest is cleared right after the
     * request starts, and later taps only show a loading toast until it is set again.
     */
    public void renderInfoWindow(final com.amap.api.maps2d.model.Marker marker, View infoWindow) {
        if (marker != null) {

            TextView tvCustomInfoWindow = (TextView) infoWindow.findViewById(R.id.tv_custom_info_window);
            Button btnCustomInfoWindow = (Button) infoWindow.findViewById(R.id.iv_custom_info_window);
            btnCustomInfoWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DebugLog.debug(marker.getSnippet());
                    if (canRequest) {

                        requestStationDetail(marker.getSnippet());
                        canRequest = false;
                    } else {

                        ToastUtils.showToast("正在加载，请稍后", AttentionLineDetailActivity.this);
                    }
                }
            });
            tvCustomInfoWindow.setText(marker.getTitle());
        }
    }

    /**
     * Posts the station id as bcStationId; StationDetailCallBack, given this activity, handles the
     * reply.
     */
    public void requestStationDetail(final String markerId) {

        com.b.a.a_2 client = new com.b.a.a_2();
        com.b.a.c.f params = new com.b.a.c.f();
        params.a("bcStationId", markerId);
        client.a(com.b.a.c.b.d.POST, "https://app.transit.example/line/phone/station/fj", params, new StationDetailCallBack(this));
    }

    /**
     * The platform location callbacks have empty bodies; fixes arrive through the AMapLocation
     * overload instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Only driving routes are searched here, so bus and walk results are ignored.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Draws the first driving path when the search returns error code 0 with at least one path.
     * aMap.clear() first removes the markers from drawNotLineRoute; the overlay then adds the path
     * with its start and target and zooms to fit. Any other outcome leaves the provisional markers
     * in place.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        try {

            if (errorCode == 0 && result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {

                driveRouteResult = result;
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                aMap.clear();
                DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, aMap, drivePath,
                        driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                drivingRouteOverlay.clear();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToFit();

            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "AttentionLineDetailActivity", e);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the handle layout is handled, and it toggles the station
        // drawer.
        switch (v.getId()) {
            case R.id.handle_layout:
                stationDrawer.toggle();
                break;
        }
    }
}
