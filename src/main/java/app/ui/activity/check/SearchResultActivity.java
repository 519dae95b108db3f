/*
 * Shows paged search results for a tag, a line number or a pair of boarding and alighting
 * coordinates taken from the launching Intent. initViews reads the Intent and sends the first
 * request, and handleResponse turns response text into rows in one shared results list behind a
 * single SearchResultAdapter, switching between the list and an empty view. pageIndex and pageSize
 * go into every request, and isRefresh decides whether a response replaces or extends the list.
 * The sponsor button forwards the trip's names and coordinates to SponsorLineActivity, or opens
 * login when no user is signed in.
 */
package app.ui.activity.check;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.SearchResultAdapter;
import zxzs.ppgj.bean.SearchResultBean;
import zxzs.ppgj.bean.SearchResultBean.ReturnData;
import app.request.RequestFactory;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import zxzs.ppgj.vu.ActivityVu.SearchResultVu;

public class SearchResultActivity extends BasePresenterActivity<SearchResultVu> {
    String startName, endName; //乘车开始和结束站点
    /**
     * Coordinates are "lng,lat" text and are passed unchanged to the request and to
     * SponsorLineActivity, which splits them on the comma.
     */
    String onLngLat, offLngLat; // 乘车开始和结束站点坐标
    String onAdName, offAdName; // 乘车站点行政代码
    private List<ReturnData> results = new ArrayList<ReturnData>();
    private SearchResultAdapter adapter;
    private String tagId, lineNo; // 标签ID，线路ID

    /**
     * pageIndex starts at 1 and is sent as text with each request; totalSize holds the server's
     * returnSize after each accepted response.
     */
    int pageIndex = 1, totalSize;
    String pageSize = "5";
    boolean isRefresh = true;
    Handler handler;

    private final int requestCode = 223;

    public SearchResultActivity() {
        handler = new SearchResultHandler(this);
    }


    /**
     * 按标签搜索 mode=tag 使用 labelBcData
     */
    private void requestByTag(String labelId) {
        addRequest(RequestFactory.createLabelBcData(labelId, 0, pageIndex + "",
                pageSize, new SearchResultTagCallback(this, context), context));
    }

    private void requestByLine(String onLngLat, String offLngLat, String lineNo) {
        addRequest(RequestFactory.createBcData(lineNo, onLngLat, offLngLat,
                pageIndex + "", pageSize, new SearchResultCallback(this,
                        context), context));
    }


    void handleResponse(String result) {
        try {
            SearchResultBean bean = GsonUtils.fromJson(SearchResultActivity.this,
                    result.replace("", ""), SearchResultBean.class);
            // Only a non-null bean with returnCode 500 updates the screen; anything else leaves
            // the list and the view as they were.
            if (bean != null && bean.returnCode == 500) {
                // A non-numeric returnSize throws here and goes to the catch before the list is
                // touched.
                totalSize = Integer.parseInt(bean.returnSize);
                // With isRefresh true the new page replaces the list; otherwise its rows are
                // appended after the rows already shown.
                if (isRefresh) results.clear();
                results.addAll(bean.returnData);
                if (results == null || results.size() == 0) {
                    DebugLog.info("null");
                    presenter.showEmptyView();
                } else {
                    DebugLog.info("not null");
                    presenter.showListView();
                }
                // The adapter is built once around the results list itself; later responses change
                // that same list and only notify.
                if (adapter == null) {
                    adapter = new SearchResultAdapter(results, SearchResultActivity.this);
                    presenter.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "SearchResultActivity", e);
        }
    }

    /**
     * 搜索
     */
    final void doSearch() {
        // A tag takes precedence over a line number, which takes precedence over coordinates. The
        // last branch runs only when lineNo is empty, so it searches by coordinates alone. With no
        // tag, line or coordinates, no request is sent.
        if (!TextUtils.isEmpty(tagId)) {
            // 根据标签搜索
            requestByTag(tagId);
        } else if (!TextUtils.isEmpty(lineNo)) {
            // 根据线路搜索
            requestByLine("", "", lineNo);
        } else if (!TextUtils.isEmpty(onLngLat) || !TextUtils.isEmpty(offLngLat)) {
            // 根据站点位置搜索
            requestByLine(onLngLat, offLngLat, lineNo);
        }
    }

    private void initScreen() {
        showLoading();
        parseIntent();
        setTitle("");
        setBackClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Without a mode extra nothing is read, so doSearch finds every key empty. Mode "tag" reads
     * only tagid, and any other mode reads the coordinates and the line number. Names and district
     * codes are read in both cases.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        String mode = intent.getStringExtra("mode");
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals("tag")) {
                tagId = intent.getStringExtra("tagid");
            } else {
                onLngLat = intent.getStringExtra("onLngLat");
                offLngLat = intent.getStringExtra("offLngLat");
                lineNo = intent.getStringExtra("lineNo");
            }
            startName = intent.getStringExtra("startName");
            endName = intent.getStringExtra("endName");
            onAdName = intent.getStringExtra("onAdName");
            offAdName = intent.getStringExtra("offAdName");
        }
    }

    @Override
    protected void bindViews() {
        presenter = new SearchResultVu(SearchResultActivity.this);
    }

    @Override
    protected void initViews() {
        // initScreen must run first because its parseIntent sets the fields that doSearch chooses
        // among.
        initScreen();
        doSearch();
    }

    @Override
    protected void initData() {
        // 提交申请按钮
        presenter.setClickListeners(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_sponsor_line:
                        // 申请开通
                        if (PrefsHelper.isLoggedIn(context)) {
                            // The extras use the lower-case keys that SponsorLineActivity reads,
                            // such as startname and onadname, while onLngLat and offLngLat keep
                            // their case.
                            Intent intent = new Intent(context, SponsorLineActivity.class);
                            intent.putExtra("startname", startName);
                            intent.putExtra("endname", endName);
                            intent.putExtra("onLngLat", onLngLat);
                            intent.putExtra("offLngLat", offLngLat);
                            intent.putExtra("onadname", onAdName);
                            intent.putExtra("offadname", offAdName);
                            startActivity(intent);
                        } else {
                            presenter.showToast("用户尚未登录，请先登录再进行操作");
                            Intent i = new Intent(context, LoginActivity.class);
                            i.putExtra("mode", false);
                            startActivity(i);
                        }

                        break;

                    default:
                        break;
                }
            }
        }, R.id.btn_sponsor_line);

        presenter.setRefreshListener(new SearchResultRefreshListener(this));
    }

}
