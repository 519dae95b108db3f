/*
 * Shows notifications page by page. initData either forwards a launch from a push notification
 * straight to InfromContextActivity or calls loadInforms, which requests the page held in
 * pageIndex. parseInformData keeps a single list, informs, that backs the adapter: it clears the
 * list when isRefresh is set and otherwise appends. Anything that triggers a load therefore sets
 * pageIndex and isRefresh first.
 */
package app.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import app.adapter.InformAdapter;
import zxzs.ppgj.bean.InformBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * 通知列表，每页10条；点开一条进入通知详细
 */
public class InfromActivity extends BasePresenterActivity<InformListVu> {

    boolean isRefresh = true; // 下拉刷新时清空原列表
    int pageIndex = 1;
    int totalCount; // 通知总条数

    public Handler handler = new InformHandler(this);

    private InformAdapter adapter;
    private List<InformBean.ReturnData> informs = new ArrayList<InformBean.ReturnData>();

    /**
     * 加载当前页的通知
     */
    void loadInforms() {
        addRequest(RequestFactory.createInformData(pageIndex, new InformCallback(this, context), context));
    }

    /**
     * 处理通知列表返回
     */
    void parseInformData(String result) {
        // Any exception while parsing or updating the list is reported to CrashReporter and not
        // rethrown.
        try {
            InformBean informBean = GsonUtils.fromJson(this, result, InformBean.class);
            if (informBean != null) {
                if (informBean.returnCode == 500) {
                    totalCount = informBean.returnSize;
                    // When isRefresh is false, rows are appended; after a first page of 10,
                    // loading 10 more leaves 20 in informs.
                    if (isRefresh)
                        informs.clear();
                    if (informBean.returnData != null)
                        informs.addAll(informBean.returnData);
                    // The adapter is created once around informs; later loads only call
                    // notifyDataSetChanged on it.
                    if (adapter == null) {
                        adapter = new InformAdapter(this, informs);
                        presenter.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A code other than 500 shows the server message and leaves the list
                    // unchanged.
                    ToastUtils.showToast(informBean.returnInfo, this);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "InfromActivity", e);
        }
    }

    @Override
    protected void bindViews() {
        presenter = new InformListVu(this);
    }

    @Override
    protected void initViews() {
        presenter.setHeadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter.setRefreshListener(new InformRefreshListener(this));
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        /**从状态栏通知进入时，直接打开该通知*/
        if (extras != null && (extras.containsKey(JPushInterface.EXTRA_NOTIFICATION_TITLE) || extras.containsKey(JPushInterface.EXTRA_ALERT))) {
            Intent intent = new Intent(this, InfromContextActivity.class);
            // All extras are forwarded, then finish and return ensure the list is never loaded for
            // this launch.
            intent.putExtras(extras);
            startActivity(intent);
            finish();
            return;
        }
        loadInforms();
    }
}
