/*
 * Order history screen with two pull-to-refresh lists in a ViewPager: page 0 holds finished orders
 * and page 1 unfinished ones. Each list keeps its own page number, refresh flag, first-load flag,
 * backing list and lazily built adapter. requestFinished and requestUnfinished send the user id,
 * phone, page and page size with payStatus 2 or 1. onFinishedData and onUnfinishedData parse a
 * JSON reply and replace or extend the matching list. Tab taps, a new intent carrying order or
 * cancel extras, and result code 38 each restart a list; a shared counter pairs beginLoading with
 * finishLoading.
 */
package zxzs.ppgj.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.OrderBuyListAdapter;
import app.adapter.ViewPagerAdapter;
import zxzs.ppgj.bean.OrderBean.OrderListBean;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import app.utils.PullRefreshHelper;
import app.utils.ToastUtils;

public class MyOrderActivityCopy extends BaseHeadActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private List<String> tabTitles = new ArrayList<>();
    private ViewPager viewPager;
    private List<View> pageViews;
    private FrameLayout finishedPage, unfinishedPage;
    PullToRefreshListView finishedList;
    PullToRefreshListView unfinishedList;
    private TextView unfinishedTab;
    private TextView finishedTab;
    /**
     * Sent as the pageSize parameter by both request methods, so each tab uses a page size of 5.
     */
    String pageSize = "5";
    String unfinishedPageSize = "5";
    RelativeLayout finishedLoading;
    RelativeLayout unfinishedLoading;
    /**
     * Page numbers start at 1 and are set back to 1 before every full reload; each is sent as a
     * string, so 1 goes out as "1".
     */
    int finishedPageNo = 1;
    int unfinishedPageNo = 1;
    int finishedTotalSize;
    int unfinishedTotalSize;
    /**
     * Each request method stores its refresh argument here, and the reply handler reads it later:
     * true replaces the list, false appends to it.
     */
    private boolean finishedRefresh = true;
    private boolean unfinishedRefresh = true;

    /**
     * Counts beginLoading calls that have not yet been matched by finishLoading.
     */
    private int loadingCount = 0;

    // 最后一个请求结束时关闭进度框
    final void finishLoading() {
        // Returning at zero keeps the counter from going negative when a reply arrives for a
        // request that never called beginLoading. Example: two begins raise it to 2; the first
        // finish drops it to 1 and the dialog stays; the second reaches 0 and calls hideLoading.
        if (loadingCount == 0)
            return;
        loadingCount--;
        if (loadingCount == 0)
            hideLoading();
    }

    /**
     * 设置滑动监听
     */
    private void setScrollListener(PullToRefreshListView list) {
        new PullRefreshHelper(list);
    }

    /**
     * Parses one finished-order reply and merges it into finishedOrders, creating the adapter on
     * the first successful reply.
     */
    void onFinishedData(String json) {
        finishLoading();
        // Strips every occurrence of the bracketed "temporary station" marker before parsing, so
        // no parsed field contains it.
        json = json.replace("（临时站）","");
        OrderListBean orderListBean = GsonUtils.fromJson(this, json, OrderListBean.class);
        // Recorded before the code check, so any reply, whatever its code, updates the total.
        finishedTotalSize = orderListBean.returnSize;
        // Only a return code of 500 touches the list; any other code leaves it and the adapter as
        // they were.
        if (orderListBean.returnCode == 500) {
            // A null payload on the first reply returns silently; once that flag is cleared, a
            // null payload shows a "no more data" toast instead. The flag clears on the first 500
            // reply even when it carries data.
            if (finishedFirstLoad) {
                finishedFirstLoad = false;
                if (orderListBean.returnData == null)
                    return;
            } else {
                if (orderListBean.returnData == null) {
                    ToastUtils.showToast("没有更多数据", this);
                    return;
                }
            }
            // Example with five orders per reply: a refresh leaves 5 rows, and a following append
            // brings the list to 10.
            if (finishedRefresh) {
                finishedOrders.clear();
                finishedOrders.addAll(orderListBean.returnData);
            } else {
                finishedOrders.addAll(orderListBean.returnData);
            }

            // The adapter is built once with the same list object; later replies only mutate that
            // list and call notifyDataSetChanged.
            if (finishedAdapter == null) {
                finishedAdapter = new OrderBuyListAdapter(this, finishedOrders);
                finishedList.setAdapter(finishedAdapter);
            } else {
                finishedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests a page of unfinished orders with payStatus 1. The flag must be stored before
     * sending because onUnfinishedData reads it when the reply arrives.
     */
    private void requestUnfinished(boolean refresh) {
        unfinishedRefresh = refresh;
        String pageNo = unfinishedPageNo + "";
        com.b.a.a_2 client = new com.b.a.a_2();
        com.b.a.c.f params = new com.b.a.c.f();

        // User id and phone come from the preference keys "userid" and "userphone".
        params.a("userId", (PrefsHelper.getString(this, "userid")));
        params.a("userName", (PrefsHelper.getString(this, "userphone")));
        params.a("pageNo", pageNo);
        params.a("pageSize", pageSize);
        params.a("payStatus", "1");
        DebugLog.info("userID" + PrefsHelper.getString(this, "userid"));
        DebugLog.info("userName" + PrefsHelper.getString(this, "userphone"));
        DebugLog.info("pageNo" + pageNo);
        DebugLog.info("pageSize" + pageSize);
        DebugLog.info(PrefsHelper.getString(this, "userid"));
        DebugLog.info(PrefsHelper.getString(this, "userphone"));


        // The callback is built with this activity.
        client.a(com.b.a.c.b.d.POST, "https://app.transit.example/order/phone/main/data", params,
                new UnfinishedOrderCallback(this));
    }

    // 第一个请求开始时显示进度框
    private void beginLoading() {
        if (loadingCount == 0)
            showLoading();
        loadingCount++;
    }

    /**
     * Mirrors onFinishedData for the unfinished tab, using its own first-load flag, refresh flag,
     * list and adapter.
     */
    void onUnfinishedData(String json) {
        finishLoading();
        OrderListBean orderListBean = GsonUtils.fromJson(this,
                json.replace("（临时站）", ""), OrderListBean.class);
        unfinishedTotalSize = orderListBean.returnSize;
        if (orderListBean.returnCode == 500) {
            if (unfinishedFirstLoad) {
                unfinishedFirstLoad = false;
                if (orderListBean.returnData == null)
                    return;
            } else {
                if (orderListBean.returnData == null) {
                    ToastUtils.showToast("没有更多数据", this);
                    return;
                }
            }

            if (unfinishedRefresh) {
                unfinishedOrders.clear();
                unfinishedOrders.addAll(orderListBean.returnData);
            } else
                unfinishedOrders.addAll(orderListBean.returnData);

            if (unfinishedAdapter == null) {
                unfinishedAdapter = new OrderBuyListAdapter(this, unfinishedOrders);
                unfinishedList.setAdapter(unfinishedAdapter);
            } else
                unfinishedAdapter.notifyDataSetChanged();
        }
    }

    public Handler handler = new OrderListHandler(this);

    /**
     * Appends to whichever tab is showing; a null pager, or a page index other than 0 or 1, does
     * nothing.
     */
    final void loadMore() {
        if (viewPager != null) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    requestFinished(false);
                    break;
                case 1:
                    requestUnfinished(false);
                    break;
            }
        }
    }

    /**
     * Same dispatch as loadMore, but the reply replaces the current tab's list.
     */
    final void refresh() {
        if (viewPager != null) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    requestFinished(true);
                    break;
                case 1:
                    requestUnfinished(true);
                    break;
            }
        }
    }


    private List<OrderListBean.ReturnData> finishedOrders = new ArrayList<>();
    private OrderBuyListAdapter finishedAdapter;
    /**
     * Requests a page of finished orders with payStatus 2; the refresh flag is stored first for
     * onFinishedData to read.
     */
    private void requestFinished(boolean refresh) {
        finishedRefresh = refresh;
        String pageNo = finishedPageNo + "";
        com.b.a.a_2 client = new com.b.a.a_2();
        com.b.a.c.f params = new com.b.a.c.f();

        params.a("userId", (PrefsHelper.getString(this, "userid")));
        params.a("userName", (PrefsHelper.getString(this, "userphone")));
        params.a("pageNo", pageNo);
        params.a("pageSize", pageSize);
        params.a("payStatus", "2");
        DebugLog.info("userID" + PrefsHelper.getString(this, "userid"));
        DebugLog.info("userName" + PrefsHelper.getString(this, "userphone"));
        DebugLog.info("pageNo" + pageNo);
        DebugLog.info("pageSize" + pageSize);
        DebugLog.info(PrefsHelper.getString(this, "userid"));
        DebugLog.info(PrefsHelper.getString(this, "userphone"));


        client.a(com.b.a.c.b.d.POST, "https://app.transit.example/order/phone/main/data", params,
                new FinishedOrderCallback(this));
    }
    /**
     * Reads the "order" extra, where -1 means it is absent and the page is left unchanged. For
     * order 1 it reloads the unfinished list from page 1 unless cancelled is set. In that case
     * onNewIntent has already sent that request, so skipping avoids a second one.
     */
    private void selectTabFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            int order = intent.getIntExtra("order", -1);
            DebugLog.info("" + order);
            if (order != -1)
                viewPager.setCurrentItem(order);
            if (order == 1 && !cancelled) {
                unfinishedPageNo = 1;
                unfinishedLoading.setVisibility(View.VISIBLE);
                requestUnfinished(true);
            }
        }
    }

    private OrderBuyListAdapter unfinishedAdapter;
    private List<OrderListBean.ReturnData> unfinishedOrders = new ArrayList<>();
    /**
     * Shows the finished page's loading layout and refreshes using the current finishedPageNo,
     * which this method does not reset.
     */
    private void reloadFinished() {
        finishedLoading.setVisibility(View.VISIBLE);
        requestFinished(true);
    }

    private boolean finishedFirstLoad = true;
    private boolean unfinishedFirstLoad = true;
    /**
     * Both pages are inflated from the same layout, so lv_order, pb_attention and img_order_ebus
     * have to be looked up inside each page view rather than through the activity.
     */
    private void initViews() {
        setTitle("我的订单");
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        finishedTab = (TextView) findViewById(R.id.tv_history_finish);
        unfinishedTab = (TextView) findViewById(R.id.tv_history_nofinish);
        viewPager = (ViewPager) findViewById(R.id.vp_order);
        pageViews = new ArrayList<>();
        finishedPage = (FrameLayout) View.inflate(this, R.layout.lv_order_buy, null);
        unfinishedPage = (FrameLayout) View.inflate(this, R.layout.lv_order_buy, null);
        // Registered before setCurrentItem so the page listener is in place when the initial page
        // is chosen.
        viewPager.setOnPageChangeListener(this);

        finishedList = (PullToRefreshListView) finishedPage.findViewById(R.id.lv_order);
        unfinishedList = (PullToRefreshListView) unfinishedPage.findViewById(R.id.lv_order);

        finishedLoading = (RelativeLayout) finishedPage.findViewById(R.id.pb_attention);
        unfinishedLoading = (RelativeLayout) unfinishedPage.findViewById(R.id.pb_attention);

        finishedList.setEmptyView(finishedPage.findViewById(R.id.img_order_ebus));
        unfinishedList.setEmptyView(unfinishedPage.findViewById(R.id.img_order_ebus));

        pageViews.add(finishedPage);
        pageViews.add(unfinishedPage);

        tabTitles.add("已完成");
        tabTitles.add("未完成");
        ViewPagerAdapter tabAdapter = new ViewPagerAdapter(pageViews, tabTitles);
        viewPager.setAdapter(tabAdapter);
        unfinishedTab.setOnClickListener(this);
        finishedTab.setOnClickListener(this);
        viewPager.setCurrentItem(0);

        // Colors the tabs directly for page 0, the same colors onPageSelected applies for index 0.
        unfinishedTab.setBackgroundColor(getResources().getColor(R.color.white));
        unfinishedTab.setTextColor(getResources().getColor(R.color.black));
        finishedTab.setBackgroundColor(getResources().getColor(R.color.btn_app_theme3));
        finishedTab.setTextColor(getResources().getColor(R.color.white));

        // BOTH lets the user pull from the top and from the bottom of each list.
        finishedList.setMode(PullToRefreshBase.Mode.BOTH);
        unfinishedList.setMode(PullToRefreshBase.Mode.BOTH);

        setScrollListener(finishedList);
        setScrollListener(unfinishedList);

        finishedList.setOnRefreshListener(new FinishedRefreshListener(this));

        unfinishedList.setOnRefreshListener(new UnfinishedRefreshListener(this));

    }
    @Override public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        try {
            if (i == 0) {
                unfinishedTab.setBackgroundColor(getResources().getColor(R.color.white));
                unfinishedTab.setTextColor(getResources().getColor(R.color.black));
                finishedTab.setBackgroundColor(getResources().getColor(R.color.btn_app_theme3));
                finishedTab.setTextColor(getResources().getColor(R.color.white));
            } else {
                finishedTab.setBackgroundColor(getResources().getColor(R.color.white));
                finishedTab.setTextColor(getResources().getColor(R.color.black));
                unfinishedTab.setBackgroundColor(getResources().getColor(R.color.btn_app_theme3));
                unfinishedTab.setTextColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "MyOrderActivityCopy", e);
        }
    }

    @Override public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        // A tab tap switches the page, recolors the tabs and reloads that tab from page 1. The
        // list is emptied and the adapter notified first, so old rows disappear while the new
        // reply is pending.
        try {
            switch (v.getId()) {
                case R.id.tv_history_finish:
                    viewPager.setCurrentItem(0);
                    finishedLoading.setVisibility(View.VISIBLE);

                    unfinishedTab.setBackgroundColor(getResources().getColor(R.color.white));
                    unfinishedTab.setTextColor(getResources().getColor(R.color.black));
                    finishedTab.setBackgroundColor(getResources().getColor(R.color.btn_app_theme3));
                    finishedTab.setTextColor(getResources().getColor(R.color.white));

                    if (finishedOrders != null) finishedOrders.clear();
                    if (finishedAdapter != null) finishedAdapter.notifyDataSetChanged();
                    finishedPageNo = 1;
                    requestFinished(true);

                    break;
                case R.id.tv_history_nofinish:
                    viewPager.setCurrentItem(1);
                    unfinishedLoading.setVisibility(View.VISIBLE);

                    finishedTab.setBackgroundColor(getResources().getColor(R.color.white));
                    finishedTab.setTextColor(getResources().getColor(R.color.black));
                    unfinishedTab.setBackgroundColor(getResources().getColor(R.color.btn_app_theme3));
                    unfinishedTab.setTextColor(getResources().getColor(R.color.white));

                    if (unfinishedOrders != null) unfinishedOrders.clear();
                    if (unfinishedAdapter != null) unfinishedAdapter.notifyDataSetChanged();
                    unfinishedPageNo = 1;
                    requestUnfinished(true);
                    break;
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "MyOrderActivityCopy", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_record);

        try {
            initViews();
            reloadFinished();
            selectTabFromIntent();
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "MyOrderActivityCopy", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 38 triggers a reload. beginLoading runs before the request, so the
        // matching finishLoading in the reply hides the loading view. The first-load flag is set
        // back to true, so a null payload in the next finished reply returns without a toast.
        if (resultCode == 38) {
            try {
                beginLoading();
                finishedPageNo = 1;
                requestFinished(true);
                finishedFirstLoad = true;
            } catch (Exception e) {
                CrashReporter.uploadErrorLog(this, "MyOrderActivityCopy", e);
            }
        }
    }

    /**
     * Set only in onNewIntent from the "cancel" extra, and kept until the next new intent; it is
     * false when selectTabFromIntent runs from onCreate.
     */
    private boolean cancelled;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            if (intent != null) {
                cancelled = intent.getBooleanExtra("cancel", false);
                if (cancelled) {
                    if (unfinishedOrders != null) unfinishedOrders.clear();
                    if (unfinishedAdapter != null) unfinishedAdapter.notifyDataSetChanged();
                    unfinishedPageNo = 1;
                    unfinishedLoading.setVisibility(View.VISIBLE);
                    requestUnfinished(true);
                }
            }
            selectTabFromIntent();
            reloadFinished();
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "MyOrderActivityCopy", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
