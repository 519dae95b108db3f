/*
 * Collects a proposed route (boarding and alighting places, district codes and a departure time)
 * and submits it as a new line request. Places come from the launching Intent or from
 * PositionActivity results tagged 333 and 555, and the time comes from a picker dialog. The query
 * button validates the fields, and searchRoute asks AMap's RouteSearch for a driving route.
 * onDriveRouteSearched sums the first path into a minute count and a distance divided by 1000,
 * then calls proposeLine to send everything. handleProposeLineResult returns to MainActivity on
 * success or shows the server message.
 */
package app.ui.activity.check;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.MoreDetailBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DoubleMath;
import app.utils.GsonUtils;
import app.utils.PickerView;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.SponsorLineVu;

public class SponsorLineActivity extends BasePresenterActivity<SponsorLineVu> implements RouteSearch.OnRouteSearchListener {
    private Intent intent;
    private String startName, endName;
    String startPlaceName, endPlaceName;
    PickerView hourPicker, minutePicker;
    /**
     * Coordinates are kept as text, either split from "lng,lat" extras or built from
     * PositionActivity doubles; an empty string marks a cleared or unset place.
     */
    String startAdName, startStopName, startLng, startLat; // 出发站点参数
    String offAdName, endStopName, endLng, endLat;
    /**
     * These stay empty until the picker dialog first opens, which sets them to 07 and 30.
     */
    String selectedHour = "", selectedMinute = ""; // 所选时间
    private String onLngLat, offLngLat;
    /**
     * Written only by the dialog's confirm button, so hour 07 and minute 30 give "0730"; the query
     * button refuses to search while it is empty.
     */
    String departTime; // 出发时间（公式：HHmm）

    /**
     * Hours run 01 to 23 and then 00, and the dialog copies all 24 in this order into hourList.
     */
    String[] hours = {"01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "00"};
    /**
     * Minutes step by ten, so only six departure minutes per hour can be picked.
     */
    String[] minutes = {"00", "10", "20", "30", "40", "50"};
    List<String> hourList = new ArrayList<String>();
    List<String> minuteList = new ArrayList<String>();
    private String distanceText;
    private String durationText;


    void handleProposeLineResult(String result) {
        MoreDetailBean bean = GsonUtils.fromJson(
                SponsorLineActivity.this, result, MoreDetailBean.class);
        // A null bean is dropped without any message. returnCode 500 shows the server's message,
        // opens MainActivity with order 4 and closes this screen, while any other code only shows
        // the message.
        if (bean != null)
            if (bean.returnCode == 500) {
                presenter.showToast(bean.returnInfo);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("order", 4);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showToast(bean.returnInfo, this);
            }
    }

    /**
     * 对调出发地终点
     */
    final void swapStartEnd() {
        // 交换经纬度
        String tmpLng = startLng;
        String tmpLat = startLat;
        startLng = endLng;
        startLat = endLat;
        endLng = tmpLng;
        endLat = tmpLat;

        // 交换城区代码
        String tmpAd = startAdName;
        startAdName = offAdName;
        offAdName = tmpAd;

        // 交换站点名
        String tmpStop = startStopName;
        startStopName = endStopName;
        endStopName = tmpStop;
        String tmpPlace = startPlaceName;
        startPlaceName = endPlaceName;
        endPlaceName = tmpPlace;

        // All four field pairs have now been exchanged, so coordinates, district code and names
        // stay together; the visible texts show stop names, and departTime is kept as it was.
        presenter.setStartPlaceText(startStopName);
        presenter.setEndPlaceText(endStopName);
    }

    /**
     * 查找路线规划信息
     */
    final void searchRoute() {
        try {
            // Double.valueOf throws on empty or null text, and the catch reports this with no
            // search started.
            LatLonPoint startLL = new LatLonPoint(Double.valueOf(startLat), Double.valueOf(startLng));
            LatLonPoint endLL = new LatLonPoint(Double.valueOf(endLat), Double.valueOf(endLng));
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLL, endLL);
            // Builds a driving query with mode 0 and no pass-by points or avoid areas; the result
            // arrives asynchronously in onDriveRouteSearched on this activity.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            RouteSearch search = new RouteSearch(this);
            search.setRouteSearchListener(this);
            search.calculateDriveRouteAsyn(query);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "SponsorLineActivity", e);
        }
    }

    private void parseIntent() {
        // The Intent is kept in a field because initData later reads the district codes from it.
        intent = getIntent();
        startName = intent.getStringExtra("startname");
        endName = intent.getStringExtra("endname");
        onLngLat = intent.getStringExtra("onLngLat");
        offLngLat = intent.getStringExtra("offLngLat");
    }

    /**
     * 申请路线开通
     */
    private void proposeLine() {
        // Sends the request with SponsorLineCallback; durationText and distanceText are the values
        // just set by onDriveRouteSearched, which is its only caller here.
        addRequest(RequestFactory.createDemandLineCreate(startAdName,
                startStopName, startLng, startLat, offAdName, endStopName,
                endLng, endLat, departTime, durationText, distanceText,
                new SponsorLineCallback(SponsorLineActivity.this, context), context));
    }

    @Override
    protected void bindViews() {
        presenter = new SponsorLineVu(SponsorLineActivity.this);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        try {
            float duration = 0;
            Double distance = 0.0;
            // A route is used only with status 0 and a non-null result; otherwise list stays null
            // and one of the message branches runs.
            List<DrivePath> list = i == 0 && driveRouteResult != null ? driveRouteResult.getPaths() : null;
            if (list != null && list.size() != 0) {
                // 累计第一条路线各段的距离和时长
                DrivePath path = list.get(0);
                List<DriveStep> driveSteps = path.getSteps();
                for (DriveStep step : driveSteps) {
                    float d = step.getDistance();
                    duration += step.getDuration();
                    distance += d;
                }
                // Duration is divided by 60 and truncated, so 1750 gives "29"; the summed distance
                // is divided by 1000 through DoubleMath.divide2.
                durationText = ((int) (duration / 60) + "");
                distanceText = (DoubleMath.divide2(distance, 1000.0)) + "";
                proposeLine();
            } else if (i == 27) {
                // Status 27 shows the error_network text; status 0 with no paths shows no_result,
                // and any other status shows error_other with the code appended, so status 32
                // shows that text followed by 32.
                presenter.showToast(getString(R.string.error_network));
            } else {
                presenter.showToast(i == 0 ? getString(R.string.no_result) : getString(R.string.error_other) + i);
            }
        } catch (Exception e) {
            // An exception anywhere in this handling is reported, and no request is sent.
            CrashReporter.uploadErrorLog(this, "SponsorLineActivity", e);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    protected void initViews() {
        // Only the Intent is read here; initData then fills the place fields from it.
        parseIntent();
    }

    @Override
    protected void initData() {
        // 初始化上下车地点
        if (startName != null && onLngLat != null && !startName.equals("")) {
            // A start place is taken over only when both the name and the coordinates are present
            // and the name is not empty. Its fields are set only when onLngLat splits into exactly
            // two parts, so "113.26,23.13" gives longitude "113.26" and latitude "23.13". Only the
            // stop name is set here, not startPlaceName.
            presenter.setStartPlaceText(startName);
            String[] ll = onLngLat.split(",");
            if (ll.length == 2) {
                startLng = ll[0];
                startLat = ll[1];
                startAdName = intent.getStringExtra("onadname");
                startStopName = startName;
            }
        }
        // The end place follows the same rules, using offLngLat and the offadname extra.
        if (endName != null && offLngLat != null && !endName.equals("")) {
            presenter.setEndPlaceText(endName);
            String[] ll = offLngLat.split(",");
            if (ll.length == 2) {
                endLng = ll[0];
                endLat = ll[1];
                offAdName = intent.getStringExtra("offadname");
                endStopName = endName;
            }
        }

        // 选择时间
        presenter.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = View.inflate(context, R.layout.dialog_timepicker, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                builder.setView(view);
                final Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
                final Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
                hourPicker = (PickerView) view.findViewById(R.id.hour_pv);
                minutePicker = (PickerView) view.findViewById(R.id.minute_pv);
                // The lists are cleared and refilled on every opening, so repeated dialogs do not
                // stack duplicate entries.
                if (hourList != null) {
                    hourList.clear();
                }
                if (minuteList != null) {
                    minuteList.clear();
                }
                for (int i = 0; i < 24; i++) {
                    if (hourList != null) {
                        hourList.add(hours[i]);
                    }
                }
                for (int i = 0; i < 6; i++) {
                    if (minuteList != null) {
                        minuteList.add(minutes[i]);
                    }
                }
                hourPicker.setData(hourList);
                minutePicker.setData(minuteList);
                hourPicker.setOnSelectListener(new SponsorLineHourListener(SponsorLineActivity.this));
                minutePicker.setOnSelectListener(new SponsorLineMinuteListener(SponsorLineActivity.this));
                // On the first opening the pickers default to 07:30 and the fields take those
                // values; later openings restore the last selection.
                if (selectedHour == "") {
                    selectedHour = "07";
                    hourPicker.setSelected("07");
                } else {
                    hourPicker.setSelected(selectedHour);
                }
                if (selectedMinute == "") {
                    selectedMinute = "30";
                    minutePicker.setSelected("30");
                } else {
                    minutePicker.setSelected(selectedMinute);
                }
                // builder.show() returns the dialog, so both buttons can dismiss it.
                final AlertDialog dialog = builder.show();
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only confirm commits the time; cancel closes the dialog and leaves
                        // departTime and the shown time as they were.
                        departTime = selectedHour + selectedMinute; // 出发时间
                        presenter.setTimeText((selectedHour + " : " + selectedMinute));
                        dialog.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // 选择上车地点
        presenter.setStartPlaceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PositionActivity.class);
                // The current place and its "lng,lat" text are passed only when a start longitude
                // is set; type and request code 333 tag the result for onActivityResult.
                if (!TextUtils.isEmpty(startLng)) {
                    intent.putExtra("placeName", startPlaceName);
                    intent.putExtra("LngLat", startLng + "," + startLat);
                }
                intent.putExtra("type", 333);
                startActivityForResult(intent, 333);
            }
        });

        // 选择下车地点
        presenter.setEndPlaceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PositionActivity.class);
                // The end place works the same way, with code 555.
                if (!TextUtils.isEmpty(endLng)) {
                    intent.putExtra("placeName", endPlaceName);
                    intent.putExtra("LngLat", endLng + "," + endLat);
                }
                intent.putExtra("type", 555);
                startActivityForResult(intent, 555);
            }
        });

        presenter.setClickListeners(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_change_position:
                        // 对调上下车地点
                        swapStartEnd();
                        break;
                    case R.id.iv_start_delete:
                        // 清空上车地点
                        startPlaceName = "";
                        // Resetting to empty strings makes the TextUtils.isEmpty checks treat the
                        // start as unset.
                        presenter.setStartPlaceText(startPlaceName);
                        startAdName = "";
                        startStopName = "";
                        startLng = "";
                        startLat = "";
                        break;
                    case R.id.iv_end_delete:
                        // 清空下车地点
                        endPlaceName = "";
                        // The end place gets the same reset.
                        presenter.setEndPlaceText(endPlaceName);
                        offAdName = "";
                        endStopName = "";
                        endLng = "";
                        endLat = "";
                        break;
                    // Checks run in order and stop at the first failure: start, end, identical
                    // points, then departure time. The identity test compares text, so both
                    // coordinates must match character for character.
                    case R.id.btn_query_bus:
                        // 校验输入后查询路线
                        if (TextUtils.isEmpty(startLng)) {
                            presenter.showToast("上车站点不得为空");
                        } else if (TextUtils.isEmpty(endLng)) {
                            presenter.showToast("下车站点不得为空");
                        } else if (startLng.equals(endLng) && endLat.equals(startLat)) {
                            presenter.showToast("上车站点不能等于下车站点");
                        } else if (TextUtils.isEmpty(departTime)) {
                            presenter.showToast("出发时间不得为空");
                        } else {
                            searchRoute();
                        }
                        break;

                    default:
                        break;
                }
            }
        }, R.id.btn_query_bus, R.id.iv_change_position, R.id.iv_start_delete,
                R.id.iv_end_delete);
    }

    // 获取选择的地点回传信息
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Null data changes no field, and resultCode is not checked.
        if (data != null) {
            // 获取地名
            String place = data.getStringExtra("place");
            // 获取经纬度和城区代码
            String lat = data.getDoubleExtra("latitude", 0) + "";
            // Missing coordinates default to 0 and become the text "0.0".
            String lng = data.getDoubleExtra("longitude", 0) + "";
            String adname = data.getStringExtra("adName");
            // Codes 333 and 555 match the start and end picker launches, and each code sets both
            // the place name and the stop name to the returned place text.
            if (requestCode == 333) {
                startPlaceName = place;
                presenter.setStartPlaceText(startPlaceName);
                startAdName = adname;
                startStopName = place;
                startLng = lng;
                startLat = lat;
            }
            if (requestCode == 555) {
                endPlaceName = place;
                // 显示地名
                presenter.setEndPlaceText(endPlaceName);
                // 从经纬度获取到的区域名,备注：需要城区代码
                offAdName = adname;
                // 地名
                endStopName = place;
                endLng = lng;
                endLat = lat;
            }
        }
    }
}
