/*
 * Order filter screen with three range tabs (today, within a week, within a month) and six filter
 * fields. Tapping a tab shows a toast, resets all three tabs to black text on the normal
 * background, then paints the tapped one white on green, so only one tab looks selected. Tapping a
 * field only shows a toast naming what to set; no value is stored.
 */
package zxzs.ppgj.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.ToastUtils;

public class MyOrderScreenActivity extends BaseHeadActivity implements View.OnClickListener {
    private TextView todayTab;
    private TextView weekTab;
    private TextView monthTab;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView startPriceView;
    private TextView endPriceView;
    private TextView startPointView;
    private TextView endPointView;

    /**
     * Finds all nine views and routes their clicks to this activity's onClick. Must run after
     * setContentView, because before that the lookups return null.
     */
    private void initViews() {
        todayTab = (TextView) findViewById(R.id.tv_today);
        weekTab = (TextView) findViewById(R.id.tv_week);
        monthTab = (TextView) findViewById(R.id.tv_month);
        startTimeView = (TextView) findViewById(R.id.tv_screenorder_starttime);
        endTimeView = (TextView) findViewById(R.id.tv_screenorder_endtime);
        startPriceView = (TextView) findViewById(R.id.tv_screenorder_startprice);
        endPriceView = (TextView) findViewById(R.id.tv_screenorder_endprice);
        startPointView = (TextView) findViewById(R.id.tv_screenorder_start);
        endPointView = (TextView) findViewById(R.id.tv_screenorder_end);
        todayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        startPriceView.setOnClickListener(this);
        endPriceView.setOnClickListener(this);
        startPointView.setOnClickListener(this);
        endPointView.setOnClickListener(this);


        setTitle("我的订单");
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs with resetBackgrounds before a tab is highlighted, so the previous choice loses its
     * white text.
     */
    private void resetTextColors() {
        todayTab.setTextColor(getResources().getColor(R.color.black));
        weekTab.setTextColor(getResources().getColor(R.color.black));
        monthTab.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Returns all three tabs to the normal drawable, so only the tab painted afterwards shows
     * green.
     */
    private void resetBackgrounds() {
        todayTab.setBackground(getResources().getDrawable(R.drawable.tv_bg_normal));
        weekTab.setBackground(getResources().getDrawable(R.drawable.tv_bg_normal));
        monthTab.setBackground(getResources().getDrawable(R.drawable.tv_bg_normal));
    }

    @Override
    public void onClick(View v) {
        // Example: tapping week after today turns today back to black on the normal background,
        // then paints week white on green. The today case shows its toast before resetting and the
        // other two after; the final colors are the same either way.
        switch (v.getId()) {
            case R.id.tv_today:
                ToastUtils.showToast("你选择了今天", this);
                resetBackgrounds();
                resetTextColors();
                todayTab.setBackground(getResources().getDrawable(R.drawable.tv_bg_green));
                todayTab.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_week:
                resetBackgrounds();
                resetTextColors();
                ToastUtils.showToast("你选择了一周内", this);
                weekTab.setBackground(getResources().getDrawable(R.drawable.tv_bg_green));
                weekTab.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_month:
                resetBackgrounds();
                resetTextColors();
                ToastUtils.showToast("你选择了一月内", this);
                monthTab.setBackground(getResources().getDrawable(R.drawable.tv_bg_green));
                monthTab.setTextColor(getResources().getColor(R.color.white));
                break;
            // The time, price and point fields only prompt with a toast; none of them opens an
            // input or stores a value.
            case R.id.tv_screenorder_starttime:
                ToastUtils.showToast("请设置发车时间", this);
                break;
            case R.id.tv_screenorder_endtime:
                ToastUtils.showToast("请设置到达时间", this);
                break;
            case R.id.tv_screenorder_startprice:
                ToastUtils.showToast("请设置价格", this);
                break;
            case R.id.tv_screenorder_endprice:
                ToastUtils.showToast("请设置价格", this);
                break;
            case R.id.tv_screenorder_start:
                ToastUtils.showToast("请设置起点", this);
                break;
            case R.id.tv_screenorder_end:
                ToastUtils.showToast("请设置终点", this);
                break;
        }
    }

    private boolean initialized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_screen);
        initViews();
    }
}
