/*
 * Fetches and shows the user's free code. initData calls loadFreeNum, which sends the encoded
 * current date with a FreeNumCallback. The reply comes back through onFreeNumResult into
 * handleFreeNum. On returnCode 500 it shows the code, otherwise it shows the server's message as a
 * toast, and a reply that fails to parse shows nothing.
 */
package app.ui.activity.my;

import java.text.SimpleDateFormat;
import java.util.Date;

import zxzs.ppgj.bean.SZTFreeNumBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DateStringUtils;
import app.utils.GsonUtils;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * 深圳通免费码查询
 */
public class FreeNumActivity extends BasePresenterActivity<FreeNumVu> {

    /**
     * 处理深圳通免费码返回
     */
    private void handleFreeNum(String result) {
        try {
            SZTFreeNumBean sztFreeNumBean = GsonUtils.fromJson(FreeNumActivity.this, result, SZTFreeNumBean.class);
            if (sztFreeNumBean != null) {
                if (sztFreeNumBean.returnCode == 500) {
                    presenter.setFreeNum(sztFreeNumBean.returnData.sztFreeNum);
                } else {
                    presenter.showToast(sztFreeNumBean.returnInfo);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "FreeNumActivity", e);
        }
    }

    // 供请求回调传回查询结果
    static void onFreeNumResult(FreeNumActivity activity, String result) {
        activity.handleFreeNum(result);
    }

    /**
     * 加载深圳通免费码
     */
    private void loadFreeNum() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date();
            // The date is formatted as yyyyMMdd and encoded with DateStringUtils.encode before
            // sending. Any exception while building the request is reported, and no request is
            // sent.
            addRequest(RequestFactory.createSztFreeNum(DateStringUtils.encode(dateFormat.format(date)), new FreeNumCallback(this, context), context));
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(FreeNumActivity.this, "FreeNumActivity", e);
        }
    }

    @Override
    protected void bindViews() {
        presenter = new FreeNumVu(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        loadFreeNum(); // 加载深圳通免费码
    }
}
