/*
 * Lets the user pick one of six feedback categories, type a message and send it. initData
 * highlights tab 1 and sets complainType to 1. One click listener then handles all six category
 * views and the submit button. Each category click updates the highlighted tab and complainType
 * together. submit checks the text, shows loading and queues a request with a ComplainCallback.
 * The reply comes back through onSubmitResult into handleSubmitResult, which hides loading, parses
 * it, shows a toast and closes the screen on success.
 */
package app.ui.activity.my;

import android.text.TextUtils;
import android.view.View;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.MoreDetailBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * 意见反馈
 */
public class ComplainActivity extends BasePresenterActivity<ComplainVu> {

    /**
     * Category number from 1 to 6, sent with the feedback. It is always assigned next to
     * presenter.selectTab with the same number, so the highlighted tab and the value sent stay in
     * step.
     */
    int complainType;

    private void handleSubmitResult(String result) {
        try {
            // Loading is hidden before parsing so the spinner clears even if parsing throws. A
            // reply that parses to null shows no toast at all.
            hideLoading();
            DebugLog.info(result);
            MoreDetailBean dataBean = GsonUtils.fromJson(ComplainActivity.this, result, MoreDetailBean.class);
            if (dataBean != null) {
                // Only returnCode 500 counts as success and closes the screen. Any other code
                // keeps the typed text on screen so the user can retry.
                if (dataBean.returnCode == 500) {
                    presenter.showToast("提交成功");
                    finish();
                } else {
                    presenter.showToast("提交失败");
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "ComplainActivity", e);
        }
    }

    // 供请求回调传回提交结果
    static void onSubmitResult(ComplainActivity activity, String result) {
        // Static entry point for the request callback, which forwards into the private handler on
        // the given instance.
        activity.handleSubmitResult(result);
    }

    final void submit() {
        String text = presenter.getComplainText();
        // Null or empty text stops here, before loading is shown or any request is queued.
        if (TextUtils.isEmpty(text)) {
            presenter.showToast("请输入您的宝贵意见");
            return;
        }
        showLoading();
        // The category goes out as a string, for example tab 3 sends "3".
        addRequest(RequestFactory.createEvaluateUpload("" + complainType, text, new ComplainCallback(this, context), context));
    }


    @Override
    protected void bindViews() {
        presenter = new ComplainVu(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        presenter.selectTab(1);
        complainType = 1;

        // The ids listed after the listener are the seven views it is attached to, and the switch
        // tells them apart by id.
        presenter.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    switch (v.getId()) {
                        case R.id.ll_complain1:
                            presenter.selectTab(1);
                            complainType = 1;
                            break;
                        case R.id.ll_complain2:
                            presenter.selectTab(2);
                            complainType = 2;
                            break;
                        case R.id.ll_complain3:
                            presenter.selectTab(3);
                            complainType = 3;
                            break;
                        case R.id.ll_complain4:
                            presenter.selectTab(4);
                            complainType = 4;
                            break;
                        case R.id.ll_complain5:
                            presenter.selectTab(5);
                            complainType = 5;
                            break;
                        case R.id.ll_complain6:
                            presenter.selectTab(6);
                            complainType = 6;
                            break;
                        case R.id.btn_submit_complain:
                            submit();
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions thrown while handling a click are reported instead of crashing
                    // the screen.
                    CrashReporter.uploadErrorLog(ComplainActivity.this, "ComplainActivity", e);
                }
            }
        }, R.id.ll_complain1, R.id.ll_complain2, R.id.ll_complain3, R.id.ll_complain4, R.id.ll_complain5, R.id.ll_complain6, R.id.btn_submit_complain);
    }

}
