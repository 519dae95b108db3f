/*
 * Shows one entry's detail as HTML. readIntentData, run in initViews, reads the "title" and "id"
 * extras. initData then sets the title and requests the detail for that id. The reply comes back
 * through onDetailResult into handleDetail, which loads returnData into the view for any reply
 * that parses, without checking returnCode.
 */
package app.ui.activity.my;

import android.content.Intent;

import zxzs.ppgj.bean.MoreDetailBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.GsonUtils;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * 更多列表详情
 */
public class MoreDetailActivity extends BasePresenterActivity<MoreDetailVu> {

    private String title;
    private String id;

    /**
     * 处理更多列表详情返回
     */
    private void handleDetail(String result) {
        try {
            hideLoading();
            MoreDetailBean dataBean = GsonUtils.fromJson(MoreDetailActivity.this, result, MoreDetailBean.class);
            if (dataBean != null) {
                presenter.loadHtml(dataBean.returnData);
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "MoreDetailActivity", e);
        }
    }

    // 供请求回调传回详情数据
    static void onDetailResult(MoreDetailActivity activity, String result) {
        activity.handleDetail(result);
    }

    /**
     * 加载更多列表详情
     */
    private void loadDetail() {
        // The id comes from the intent. It is read in initViews, which runs before this request is
        // made in initData.
        addRequest(RequestFactory.createMoreRecordDetail(id, new MoreDetailCallback(this, context), context));
    }

    /**
     * 读取页面传参
     */
    private void readIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
    }

    @Override
    protected void bindViews() {
        presenter = new MoreDetailVu(this);
    }

    @Override
    protected void initViews() {
        readIntentData();
    }

    @Override
    protected void initData() {
        presenter.setTitle(title);
        loadDetail(); // 加载更多列表详情
    }

}
