/*
 * Shows two paged order lists in a pager: page 0 (the "finish" list) and page 1 (the "unfinish"
 * list). Each page has its own list, adapter, page counter, refresh flag and first-load flag.
 * loadFirstPage and loadSecondPage queue a request from RequestFactory with a callback built
 * around this activity. applyFirstList and applySecondList parse a JSON response with GsonUtils
 * and either replace or extend the matching list. initData loads page 0 and then wires the tab,
 * pull and page-change listeners. A counter shared by startLoading and finishLoading decides when
 * the activity-wide loading indicator is shown or hidden.
 */
package app.ui.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderBuyListAdapter;
import zxzs.ppgj.bean.OrderBean.OrderListBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.HistoryRecordVu;

public class MyOrderActivity extends BasePresenterActivity<HistoryRecordVu>{

    /**
     * Created on the first applied page-0 response and handed to the presenter through
     * setFinishAdapter; later responses only notify it.
     */
    OrderBuyListAdapter listAdapter;
    OrderBuyListAdapter listAdapterSecond;
    String keyword = "";
    /**
     * Sent as a string, so every request asks for pages of 5 rows.
     */
    String pageSize = "5";
    /**
     * Page counters start at 1 and are reset to 1 on a tab click, on a cancel intent and on result
     * code 38.
     */
    int pageNoFirst = 1;
    int pageNoSecond = 1;
    /**
     * Overwritten from returnSize on every page-0 response, whatever its returnCode.
     */
    int listTotal;
    /**
     * Set by loadFirstPage before the request is queued and read by applyFirstList: true replaces
     * the list, false appends to it.
     */
    private boolean refreshing = true;
    private boolean refreshingSecond = true;
    /**
     * Number of loads started through startLoading that have not yet reached finishLoading.
     */
    private int loadingCount = 0;
    private boolean pendingFlag = false;
    private boolean cancelled = false;

    public Handler handler = new MyOrderHandler(this);



    List<OrderListBean.ReturnData> orderList = new ArrayList<OrderListBean.ReturnData>();
    /**
     * Decides whether a null returnData passes silently (first response) or shows the no-more-data
     * toast; onActivityResult sets it back to true.
     */
    private boolean firstLoad = true;

    void applyFirstList(String content) {
        // Runs before parsing, so the counter drops even when the response is not applied.
        finishLoading();

        content = content.replace("", "");
        OrderListBean orderMainBean = GsonUtils.fromJson(this, content, OrderListBean.class);

        listTotal = orderMainBean.returnSize;

        // Only returnCode 500 changes the list; any other code leaves the list and adapter
        // untouched.
        if(orderMainBean.returnCode==500) {
            if (firstLoad) {
                firstLoad = false;

                if(orderMainBean.returnData == null) {
                    return;
                }
            } else {
                if( orderMainBean.returnData ==  null){
                    ToastUtils.showToast("没有更多数据",this);
                    return;
                }
            }


            // Example: with 5 rows shown, a refresh returning 5 rows leaves 5, while a load-more
            // returning 5 leaves 10.
            if (refreshing) {
                orderList.clear();
                orderList.addAll(orderMainBean.returnData);
            } else {
                orderList.addAll(orderMainBean.returnData);
            }

            if(listAdapter == null) {
                listAdapter = new OrderBuyListAdapter(this, orderList);
                presenter.setFinishAdapter(listAdapter);
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    // Hides the loading indicator once every pending load has finished. Loads started without
    // startLoading (the first load, tabs, pulls) leave the count at zero, not below it.
    final void finishLoading() {
        if(loadingCount == 0)
            return;
        loadingCount--;
        if(loadingCount == 0)
            hideLoading();
    }

    /**
     * Stores the refresh flag before queuing the request, because applyFirstList reads it when the
     * response arrives.
     */
    private void loadFirstPage(boolean refreshing) {
        this.refreshing = refreshing;

        String strPageNo = pageNoFirst + "";
        DebugLog.info("userID"+ PrefsHelper.getString(this, "userid"));
        DebugLog.info("userName"+PrefsHelper.getString(this, "userphone"));
        DebugLog.info("pageNo"+strPageNo);
        DebugLog.info("pageSize"+keyword);
        DebugLog.info(PrefsHelper.getString(this, "userid"));
        DebugLog.info(PrefsHelper.getString(this, "userphone"));


        // The third argument is "2" for page 0 and "1" for page 1; otherwise both requests are
        // built the same way.
        addRequest(RequestFactory.createOrderMainData(strPageNo, pageSize, "2", new MyOrderFirstListCallback(this, context), context));
    }

    /**
     * Picks the loader from the pager's current item; with no presenter or pager, or an item other
     * than 0 or 1, nothing is requested.
     */
    final void loadMoreCurrent() {

        if (presenter!=null && presenter.getPager() != null) {
            switch (presenter.getPager().getCurrentItem()) {
                case 0:
                    loadFirstPage(false);
                    break;
                case 1:
                    loadSecondPage(false);
                    break;
                default:
                    break;
            }
        }
    }

    final void refreshCurrent() {
        if (presenter!=null && presenter.getPager() != null) {
            switch (presenter.getPager().getCurrentItem()) {
                case 0:
                    loadFirstPage(true);
                    break;
                case 1:
                    loadSecondPage(true);
                    break;
                default:
                    break;
            }
        }
    }

    List<OrderListBean.ReturnData> orderListSecond = new ArrayList<OrderListBean.ReturnData>();
    int listTotalSecond;
    boolean firstLoadSecond = true;
    /**
     * Works like applyFirstList, but uses page 1's list, its flags and setUnfinishAdapter.
     */
    protected void applySecondList(String content) {

        finishLoading();
        content = content.replace("", "");

        OrderListBean orderMainBean = GsonUtils.fromJson(this, content, OrderListBean.class);

        listTotalSecond = orderMainBean.returnSize;
        if(orderMainBean.returnCode == 500) {
            if (firstLoadSecond) {
                firstLoadSecond = false;
                if(orderMainBean.returnData == null)
                    return;
            } else {
                if (orderMainBean.returnData == null) {
                    ToastUtils.showToast("没有更多数据",this);
                    return;
                }
            }

            if (refreshingSecond) {
                orderListSecond.clear();
                orderListSecond.addAll(orderMainBean.returnData);
            } else {
                orderListSecond.addAll(orderMainBean.returnData);
            }

            if(listAdapterSecond == null) {
                listAdapterSecond = new OrderBuyListAdapter(this, orderListSecond);
                presenter.setUnfinishAdapter(listAdapterSecond);
            } else {
                listAdapterSecond.notifyDataSetChanged();
            }
        }
    }

    /**
     * Works like loadFirstPage, but for page 1: it sets refreshingSecond and uses pageNoSecond.
     */
    void loadSecondPage(boolean refreshing) {
        this.refreshingSecond = refreshing;

        String strPageNo = pageNoSecond + "";
        DebugLog.info("userID"+ PrefsHelper.getString(this, "userid"));
        DebugLog.info("userName"+PrefsHelper.getString(this, "userphone"));
        DebugLog.info("pageNo" + strPageNo);
        DebugLog.info("pageSize"+keyword);
        DebugLog.info(PrefsHelper.getString(this, "userid"));
        DebugLog.info(PrefsHelper.getString(this, "userphone"));


        addRequest(RequestFactory.createOrderMainData(strPageNo, pageSize, "1", new MyOrderSecondListCallback(this, context), context));
    }


    @Override
    protected void bindViews() {
        // Every other method uses presenter, which is assigned here.
        presenter = new HistoryRecordVu(this);
    }

    @Override
    protected void initViews() {

    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default when no "order" extra is present, and it leaves the pager on its
            // current page.
            int order = intent.getIntExtra("order", -1);
            DebugLog.info(""+order);
            if (order != -1) {
                presenter.getPager().setCurrentItem(order);
            }
        }
    }

    private void bindTabListeners() {

        // for ViewPager
        presenter.setOnRefreshListener(presenter.ORDER_FINISH, new MyOrderFirstPullListener(this));
        // Each pull listener is bound to the list it refreshes.
        presenter.setOnRefreshListener(presenter.ORDER_UNFINISH, new MyOrderSecondPullListener(this));

        presenter.setOnPageChangeListener(new MyOrderPageChangeListener(this));

        // Listeners
        presenter.setFinishTabListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clears the list and notifies the adapter before reloading so old rows are not
                // shown while the request runs; errors go to CrashReporter instead of propagating.
                try {
                    // 切换到此视图
                    presenter.setCurrentPage(0);
                    presenter.selectTab(true);

                    if(orderList!=null)
                        orderList.clear();
                    if (listAdapter != null)
                        listAdapter.notifyDataSetChanged();
                    // LoadData
                    pageNoFirst = 1;
                    loadFirstPage(true);
                } catch (Exception e) {
                    CrashReporter.uploadErrorLog(context, "MyOrderActivity", e);
                }
            }
        });

        presenter.setUnfinishTabListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Works like the page-0 tab handler, but for page 1.
                try {
                    // 切换到此视图
                    presenter.setCurrentPage(1);
                    presenter.selectTab(false);

                    if(orderListSecond!=null)
                        orderListSecond.clear();
                    if (listAdapterSecond != null)
                        listAdapterSecond.notifyDataSetChanged();
                    // LoadData
                    pageNoSecond = 1;
                    loadSecondPage(true);
                } catch (Exception e) {
                    CrashReporter.uploadErrorLog(context, "MyOrderActivity", e);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Runs before the first load, yet the first load always targets page 0, even when the
        // "order" extra selects page 1.
        handleIntent();

        // 加载首页数据
        presenter.showLoading(presenter.ORDER_FINISH);
        // presenter.showLoading does not touch loadingCount, so finishLoading returns early for
        // this load.
        loadFirstPage(true);

        // Listeners are bound only after the first request has been queued.
        bindTabListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 38) {
            try {
                // Counts this reload so that its finishLoading call brings the counter back to
                // zero and hides the indicator.
                startLoading();
                pageNoFirst = 1;
                // Resetting firstLoad means an empty first page after this reload shows no toast.
                firstLoad = true;
                loadFirstPage(true);
            } catch (Exception e) {
                CrashReporter.uploadErrorLog(this, "MyOrderActivity", e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            if (intent != null) {
                // Only a true "cancel" extra reloads page 1 from its first page; a missing extra
                // counts as false.
                cancelled = intent.getBooleanExtra("cancel", false);
                if (cancelled) {

                    if (orderListSecond != null)
                        orderListSecond.clear();
                    if (listAdapterSecond != null)
                        listAdapterSecond.notifyDataSetChanged();

                    pageNoSecond = 1;

                    presenter.showLoading(presenter.ORDER_UNFINISH);
                    loadSecondPage(true);
                }
            }
            // initViews has an empty body in this class.
            initViews();
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "MyOrderActivity", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    // Shows the loading indicator for the first pending load
    private void startLoading() {
        // Only the change from zero to one shows the indicator. Example: two starts give a count
        // of 2; the first finish leaves 1 and the indicator stays up; the second finish reaches 0
        // and hides it.
        if(loadingCount == 0)
            showLoading();
        loadingCount++;
    }
}
