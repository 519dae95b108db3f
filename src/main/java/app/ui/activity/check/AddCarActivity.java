/*
 * onCreate reads the line, run and stop ids from the intent, builds the first month grid and calls
 * loadMonth, which requests that month's day states. AddCarStatusCallback hides the spinner and
 * passes the response to handleQueryResult, which stores the states in dayInfoByMonth for the
 * CalendarAdapter to draw. Taps toggle entries in selectedDates, and the apply button sends them
 * to the save request; finishWithNotice handles its reply. Month switching moves only between
 * offset 0 and offset 1, each time replacing the grid and its adapter before loading again.
 */
package app.ui.activity.check;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.RequestFactory;
import app.utils.GsonUtils;
import app.utils.MonthLength;
import app.utils.ToastUtils;
import zxzs.ppgj.R;
import zxzs.ppgj.bean.AddCarQueryBean;
import zxzs.ppgj.bean.BaseBean;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.view.adapter.CalendarAdapter;

/**
 * Asks for extra runs of a line on chosen days (opened from BuyActivity's tv_apply). The calendar
 * shows the current and the next month; the state of each day comes from /bc/phone/apply/status
 * (a "," list, one state per day from queryDate on; "0", "-1" and "-2" cannot be chosen). The
 * chosen days are sent to /ot/phone/apply/save as "yyyy-MM-dd,...".
 */
public class AddCarActivity extends BaseHeadActivity implements View.OnClickListener {
    /**
     * Replaced by newMonthGrid on every month switch; loadMonth and AddCarStatusCallback always
     * use the current one.
     */
    CalendarAdapter calendarAdapter;
    /**
     * The same map object is handed to every CalendarAdapter, so states stored after a grid is
     * built show up once the adapter is notified.
     */
    Map<String, Map<String, String>> dayInfoByMonth = new HashMap<String, Map<String, String>>();// yyyyMM -> dd -> state
    String queryDate;// first queried day of the shown month, yyyyMMdd
    /**
     * Cleared whenever a new month grid is built.
     */
    List<LinearLayout> selectedDayLayouts = new ArrayList<LinearLayout>();
    GestureDetector gestureDetector;
    /**
     * Also handed to each CalendarAdapter and kept across month switches, so days picked in both
     * months are sent in one request.
     */
    private final List<String> selectedDates = new ArrayList<String>();// yyyyMMdd
    /**
     * monthOffset is 0 for the current month and 1 for the next; showNextMonth and
     * showPreviousMonth keep it within that range.
     */
    private int monthOffset, currentYear, currentMonth, currentDay;
    private String lineId, vehTime, startTime, onStationId, offStationId;
    private ViewFlipper flipper;
    private TextView tvMonth, tvDays;
    private ProgressBar pbLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        setTitle("申请加车");
        showBackButton();
        lineId = getIntent().getStringExtra("lineId");
        vehTime = getIntent().getStringExtra("vehTime");
        startTime = getIntent().getStringExtra("startTime");
        onStationId = getIntent().getStringExtra("onStationId");
        offStationId = getIntent().getStringExtra("offStationId");
        // The unpadded pattern gives parts like "7" rather than "07", which parseInt reads as
        // plain numbers.
        String[] today = new SimpleDateFormat("yyyy-M-d").format(new Date()).split("-");
        currentYear = Integer.parseInt(today[0]);
        currentMonth = Integer.parseInt(today[1]);
        currentDay = Integer.parseInt(today[2]);

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        tvMonth = (TextView) findViewById(R.id.currentMonth);
        tvDays = (TextView) findViewById(R.id.tv_days);
        pbLoading = (ProgressBar) findViewById(R.id.pb_add_car);
        LinearLayout week = (LinearLayout) findViewById(R.id.ll_add_car_week);
        // Seven header labels from Sunday to Saturday, each with weight 1, so they line up with
        // the 7-column grid.
        for (char c : "日一二三四五六".toCharArray()) {
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setText(String.valueOf(c));
            week.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        findViewById(R.id.prevMonth).setOnClickListener(this);
        findViewById(R.id.nextMonth).setOnClickListener(this);
        findViewById(R.id.btn_add_car).setOnClickListener(this);
        gestureDetector = new GestureDetector(this, new AddCarGestureListener(this));
        // The grid must exist before loadMonth, because loadMonth reads the shown year and month
        // from calendarAdapter.
        flipper.addView(newMonthGrid());
        loadMonth();
    }

    private GridView newMonthGrid() {
        selectedDayLayouts.clear();
        // The adapter receives the month offset, today's date and the shared state map and
        // selection list.
        calendarAdapter = new CalendarAdapter(this, getResources(), monthOffset, 0, currentYear,
                currentMonth, currentDay, dayInfoByMonth, selectedDates);
        GridView grid = new GridView(this);
        grid.setNumColumns(7);
        grid.setVerticalSpacing(1);
        grid.setHorizontalSpacing(1);
        // A transparent selector stops the grid from drawing a press highlight.
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid.setOnTouchListener(new AddCarTouchListener(this));
        grid.setOnItemClickListener(new AddCarItemClickListener(this));
        grid.setAdapter(calendarAdapter);
        tvMonth.setText(calendarAdapter.getShowYear() + "-" + calendarAdapter.getShowMonth());
        return grid;
    }

    private void loadMonth() {
        String month = calendarAdapter.getShowMonth();
        // Pads a one-digit month, so "3" becomes "03" and yearMonth has the form yyyyMM.
        String yearMonth = calendarAdapter.getShowYear() + (month.length() == 1 ? "0" + month : month);
        // The current month is queried from today and the next month from day 01; for example,
        // currentDay 7 gives "07".
        queryDate = yearMonth + (monthOffset == 0 ? String.format("%02d", currentDay) : "01");
        pbLoading.setVisibility(View.VISIBLE);
        flipper.setVisibility(View.INVISIBLE);
        // The range ends at yyyyMM plus the month's length, e.g. yyyyMM30 for a 30-day month. The
        // calendar stays hidden until the callback calls hideMonthLoading.
        addRequest(RequestFactory.createBcApplyStatus(lineId, vehTime, queryDate,
                yearMonth + MonthLength.getDaysInMonth(yearMonth), new AddCarStatusCallback(this, context), context));
    }

    final void hideMonthLoading() {
        pbLoading.setVisibility(View.GONE);
        flipper.setVisibility(View.VISIBLE);
    }

    final void handleQueryResult(String result) {
        AddCarQueryBean bean = GsonUtils.fromJson(this, result, AddCarQueryBean.class);
        if (bean == null) {
            return;
        }
        // A returnCode of 500 means success here; any other code shows the server's message.
        if (bean.returnCode == 500 && bean.status != null) {
            Map<String, String> days = new HashMap<String, String>();
            String[] states = bean.status.split(",");
            // Day numbers start at queryDate's day digits. With first 7 and three states, the keys
            // are 07, 08 and 09.
            int first = Integer.parseInt(queryDate.substring(6, 8));
            for (int i = 0; i < states.length; i++) {
                days.put(String.format("%02d", first + i), states[i].trim());
            }
            // Stored under yyyyMM, replacing any earlier states for that month.
            dayInfoByMonth.put(queryDate.substring(0, 6), days);
            calendarAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(bean.returnInfo, this);
        }
    }

    final void finishWithNotice(String result) {
        BaseBean bean = GsonUtils.fromJson(this, result, BaseBean.class);
        if (bean == null) {
            return;
        }
        // The message is shown for both outcomes, but only code 500 closes the screen.
        ToastUtils.showToast(bean.returnInfo, this);
        if (bean.returnCode == 500) {
            finish();
        }
    }

    /**
     * Moves forward only from the current month; at offset 1 it does nothing.
     */
    final void showNextMonth(int step) {
        if (monthOffset == 0) {
            monthOffset++;
            switchMonth(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Moves back only from the next month; at offset 0 it does nothing.
     */
    final void showPreviousMonth(int step) {
        if (monthOffset == 1) {
            monthOffset--;
            switchMonth(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    private void switchMonth(int inAnim, int outAnim) {
        // The new grid is added after the shown one and animated in, then the old child at index 0
        // is removed, so the flipper holds one grid. loadMonth then queries the month of the
        // adapter newMonthGrid just set.
        flipper.addView(newMonthGrid());
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, inAnim));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, outAnim));
        flipper.showNext();
        flipper.removeViewAt(0);
        loadMonth();
    }

    final boolean isSelected(String month, String day) {
        // Matches only when month and day come in the same form that toggleDay received, since
        // entries are plain concatenations.
        return selectedDates.contains(calendarAdapter.getShowYear() + month + day);
    }

    final void toggleDay(String year, String month, String day) {
        String date = year + month + day;
        // remove returns false when the date is absent, so one call either adds or removes it;
        // tapping a day twice leaves it unselected.
        if (!selectedDates.remove(date)) {
            selectedDates.add(date);
        }
        tvDays.setText(String.valueOf(selectedDates.size()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prevMonth:
                showPreviousMonth(0);
                break;
            case R.id.nextMonth:
                showNextMonth(0);
                break;
            case R.id.btn_add_car:
                // An empty selection sends nothing and only shows a toast.
                if (selectedDates.isEmpty()) {
                    ToastUtils.showToast("还没有选择日期", this);
                    break;
                }
                StringBuilder runDates = new StringBuilder();
                // Each yyyyMMdd entry becomes yyyy-MM-dd, comma-joined in the order the days were
                // picked.
                for (String d : selectedDates) {
                    runDates.append(runDates.length() == 0 ? "" : ",").append(d.substring(0, 4))
                            .append('-').append(d.substring(4, 6)).append('-').append(d.substring(6, 8));
                }
                addRequest(RequestFactory.createOtApplySave(lineId, vehTime, startTime, onStationId,
                        offStationId, runDates.toString(), new AddCarSaveCallback(this, context), context));
                break;
        }
    }
}
