/*
 * Shows an advert's search results in three tabbed pull-to-refresh lists, fetched either by hot
 * tag or by label and coordinates. readIntentExtras picks the request kind, and loadList asks for
 * one page of the current tab. handleAllResult, handleGoResult and handleBackResult each take a
 * reply's JSON, parse it, replace or extend their own list, and bind or refresh that list's
 * adapter. tabType, isRefresh and totalCount are shared by all three tabs. The last tab chosen
 * therefore decides which page counter the next request sends and which adapter slot a new adapter
 * is given.
 */
package app.ui.activity.check;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.SearchResultAdapter;
import zxzs.ppgj.bean.SearchResultBean;
import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import zxzs.ppgj.vu.ActivityVu.HolidayResultVu;

public class AdvertResultActivity extends BasePresenterActivity<HolidayResultVu> {

    private String labelId;
    private String hotId;
    /**
     * Read from the intent. When true, requests use hotId. When false, they use labelId and
     * onLngLat. The unused pair stays null.
     */
    private boolean isTag;
    private String onLngLat;
    private SearchResultAdapter adapterAll;
    private SearchResultAdapter adapterGo;
    private SearchResultAdapter adapterBack;
    List<SearchResultBean.ReturnData> allResults = new ArrayList<>();
    List<SearchResultBean.ReturnData> goResults = new ArrayList<>();
    List<SearchResultBean.ReturnData> backResults = new ArrayList<>();
    /**
     * Page counters start at 1 and are reset to 1 when their tab is tapped. loadList sends the
     * counter matching tabType as a string.
     */
    int pageAll = 1;
    int pageGo = 1, pageBack = 1;
    /**
     * Only the tag request in loadList sends it; the label request takes no page size.
     */
    String pageSize = "5";
    /**
     * Every successful reply overwrites it, whichever list handler runs. It therefore holds the
     * latest reply's returnSize, not a per-tab total.
     */
    int totalCount;
    /**
     * Decides whether a success reply replaces the list (true) or appends to it (false); on
     * appending, an empty page shows a toast.
     */
    boolean isRefresh = true;
    private final int requestCode = 223;
    /**
     * 0 is the all tab, 1 the go tab and 2 the back tab. With the starting value 1, the first load
     * from initViews fetches the go list using pageGo.
     */
    int tabType = 1;

    Handler handler = new AdvertResultHandler(AdvertResultActivity.this);

    /**
     * initData wires these three to list 1, list 2 and list 3 in that order.
     */
    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 onAllTab = new AdvertResultRefreshListener(AdvertResultActivity.this);
    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 onGoTab = new AdvertResultPageListener(AdvertResultActivity.this);
    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 onBackTab = new AdvertResultBackRefreshListener(AdvertResultActivity.this);


    /**
     * Removes every occurrence of the marker text from the JSON before parsing. On returnCode 500,
     * returnSize is parsed into totalCount. A non-numeric size throws, is only reported through
     * CrashReporter, and leaves the list as it was. Code 505 toasts returnInfo; other codes and a
     * null bean change nothing.
     */
    void handleAllResult(String json) {
        DebugLog.warn(json);
        try {

            String dataStr = json.replace("（临时站）", "");
            SearchResultBean bean = GsonUtils.fromJson(this, dataStr, SearchResultBean.class);
            if (bean != null) {
                if (bean.returnCode == 500) {
                    totalCount = Integer.parseInt(bean.returnSize);

                    if (isRefresh) {
                        allResults.clear();
                    } else {
                        if (bean.returnData.size() == 0) {
                            presenter.showToast("没有更多数据");
                        }
                    }
                    allResults.addAll(bean.returnData);
                    // The adapter is built on the first success only and handed to the slot for
                    // the current tabType. Later replies change the same list in place and only
                    // call notifyDataSetChanged.
                    if (adapterAll == null) {
                        adapterAll = new SearchResultAdapter(allResults, this);
                        presenter.setAdapter(tabType, adapterAll);
                    } else {
                        adapterAll.notifyDataSetChanged();
                    }
                } else if (bean.returnCode == 505) {
                    presenter.showToast(bean.returnInfo);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "AdvertResultActivity", e);
        }
    }

    /**
     * Same steps as handleAllResult, applied to goResults and adapterGo.
     */
    void handleGoResult(String json) {
        DebugLog.warn(json);
        try {

            String dataStr = json.replace("（临时站）", "");
            SearchResultBean bean = GsonUtils.fromJson(this, dataStr, SearchResultBean.class);
            if (bean != null) {
                if (bean.returnCode == 500) {
                    totalCount = Integer.parseInt(bean.returnSize);

                    if (isRefresh) {
                        goResults.clear();
                    } else {
                        if (bean.returnData.size() == 0) {
                            presenter.showToast("没有更多数据");
                        }
                    }
                    goResults.addAll(bean.returnData);
                    if (adapterGo == null) {
                        adapterGo = new SearchResultAdapter(goResults, this);
                        presenter.setAdapter(tabType, adapterGo);
                    } else {
                        adapterGo.notifyDataSetChanged();
                    }
                } else if (bean.returnCode == 505) {
                    presenter.showToast(bean.returnInfo);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "AdvertResultActivity", e);
        }
    }

    /**
     * Must run before loadList, because the request built there reads isTag and the id fields set
     * here. initViews keeps that order.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        isTag = intent.getBooleanExtra("isTag", false);
        if (isTag) {
            hotId = intent.getStringExtra("hotId");
        } else {
            onLngLat = intent.getStringExtra("onLngLat");
            labelId = intent.getStringExtra("labelId");
        }
    }

    /**
     * Same flow as handleAllResult but for the back list, except that an empty first page also
     * calls hideLoading.
     */
    final void handleBackResult(String json) {

        DebugLog.warn(json);
        try {

            String dataStr = json.replace("（临时站）", "");
            SearchResultBean bean = GsonUtils.fromJson(this, dataStr, SearchResultBean.class);
            if (bean != null) {
                if (bean.returnCode == 500) {
                    totalCount = Integer.parseInt(bean.returnSize);

                    if (isRefresh) {
                        backResults.clear();
                        if (bean.returnData.size() == 0) {
                            presenter.hideLoading(tabType);
                        }
                    } else {
                        if (bean.returnData.size() == 0) {
                            presenter.showToast("没有更多数据");
                        }
                    }
                    backResults.addAll(bean.returnData);
                    if (adapterBack == null) {
                        adapterBack = new SearchResultAdapter(backResults, this);
                        presenter.setAdapter(tabType, adapterBack);
                    } else {
                        adapterBack.notifyDataSetChanged();
                    }
                } else if (bean.returnCode == 505) {
                    presenter.showToast(bean.returnInfo);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "AdvertResultActivity", e);
        }
    }

    /**
     * Shows loading for the current tab, then picks the page counter by tabType: 1 uses pageGo, 2
     * uses pageBack, any other value uses pageAll. For example, tabType 0 with pageAll 3 sends
     * "3". If requestQueue is null, the request is built but never queued.
     */
    final void loadList() {
        presenter.showLoading(tabType);
        AdvertResultCallback callback = new AdvertResultCallback(this, context);
        String pageStr = tabType == 1 ? "" + pageGo : tabType == 2 ? "" + pageBack : "" + pageAll;

        BaseRequest request = isTag ? RequestFactory.createAdvertLabelBcData(hotId, tabType, pageStr, pageSize, callback, context) :
                RequestFactory.createAdvertBcData(labelId, onLngLat, tabType, pageStr, callback, context);
        if (requestQueue != null) {
            requestQueue.add(request);
        }
    }

    @Override
    protected void bindViews() {
        presenter = new HolidayResultVu(this);
    }

    @Override
    protected void initViews() {
        readIntentExtras();
        loadList();
    }

    @Override
    protected void initData() {

        presenter.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button clears its list, switches tabType, restarts its page at 1 and
                // reloads. Pager indices differ from tabType: all goes to page 2, go to page 0,
                // back to page 1.
                switch (v.getId()) {
                    case R.id.rb_holiday_all:
                        if (allResults != null) {
                            allResults.clear();
                        }
                        tabType = 0;
                        pageAll = 1;
                        loadList();
                        presenter.getViewPager().setCurrentItem(2);
                        break;
                    case R.id.rb_holiday_go:
                        if (goResults != null) {
                            goResults.clear();
                        }
                        tabType = 1;
                        pageGo = 1;
                        loadList();
                        presenter.getViewPager().setCurrentItem(0);
                        break;
                    case R.id.rb_holiday_back:
                        if (backResults != null) {
                            backResults.clear();
                        }
                        tabType = 2;
                        pageBack = 1;
                        loadList();

                        presenter.getViewPager().setCurrentItem(1);
                        break;
                }
            }
        }, R.id.rb_holiday_all, R.id.rb_holiday_go, R.id.rb_holiday_back);

        // 下拉刷新监听
        presenter.setList1RefreshListener(onAllTab);
        presenter.setList2RefreshListener(onGoTab);
        presenter.setList3RefreshListener(onBackTab);

    }

}
