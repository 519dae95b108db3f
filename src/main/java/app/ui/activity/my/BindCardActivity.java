/*
 * Shows and changes the card bound to the user's account. On start it requests a notice page and
 * the user detail. handleUserDetail puts the bound number on screen and labels the button as bind
 * or change. The change button opens an input dialog, requestBind sends the number, and
 * handleBindCardResult updates the label and the shown number from the cardNo field. Each handler
 * acts only when the parsed bean's returnCode is 500.
 */
package app.ui.activity.my;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.view.View;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.LoginBean;
import zxzs.ppgj.bean.SZTCardBean;
import zxzs.ppgj.bean.UserDetailBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DateStringUtils;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.SZTongCardVu;

public class BindCardActivity extends BasePresenterActivity<SZTongCardVu> {

    /**
     * Read by handleBindCardResult to word its toast and label. It must be set before a bind
     * response arrives, since its length is taken without a null check.
     */
    String cardNo;
    private String boundCardNo;

    void handleUserDetail(String userInfoJson) {
        UserDetailBean userDetailBean = GsonUtils.fromJson(this, userInfoJson, UserDetailBean.class);
        if (userDetailBean != null) {
            // With no returnData or an empty sztNo the button reads as bind; otherwise the number
            // is shown and the button reads as change. Other return codes, or a body that does not
            // parse, leave the screen as it is.
            if (userDetailBean.returnCode == 500) {
                if (userDetailBean.returnData == null) {
                    presenter.setChangeText("绑定");
                } else {
                    boundCardNo = userDetailBean.returnData.sztNo;
                    if (boundCardNo == null || boundCardNo.length() == 0) {
                        presenter.setChangeText("绑定");
                    } else {
                        presenter.setCardNo(boundCardNo);
                        presenter.setChangeText("修改");
                    }
                }
            }
        }
    }

    void handleSztNotice(String infoJson) {
        LoginBean loginBean = GsonUtils.fromJson(this, infoJson, LoginBean.class);
        if (loginBean != null && loginBean.returnCode == 500) {
            try {
                presenter.loadHtml(loginBean.returnData);
            } catch (Exception e) {
                CrashReporter.uploadErrorLog(this, "BindCardActivity", e);
            }
        }
    }

    private void loadSztNotice() {
        addRequest(RequestFactory.createSztNotice(new SztNoticeCallback(this, context), context));
    }

    /**
     * The parameter shadows the cardNo field and is only sent; the field is left unchanged.
     */
    final void requestBind(String cardNo){
        addRequest(RequestFactory.createSztSetInfo(cardNo, new BindCardCallback(this, context), context));
    }

    final void handleBindCardResult(String infoJson) {
        // The loading area is hidden first, so it clears even when the body cannot be parsed or
        // reports an error.
        loadingArea.setVisibility(View.INVISIBLE);
        DebugLog.info(infoJson);
        SZTCardBean result = GsonUtils.fromJson(this, infoJson, SZTCardBean.class);
        if (result != null) {
            if (result.returnCode == 500) {
                // an empty card number means the card was unbound
                if (cardNo.length() == 0) {
                    ToastUtils.showToast("解除绑定", this);
                    presenter.setChangeText("绑定");
                } else {
                    ToastUtils.showToast("绑定成功", this);
                    presenter.setChangeText("修改");
                }
                presenter.setCardNo(cardNo);
            } else {
                // Any return code other than 500 shows the server's returnInfo text and leaves the
                // label and the number unchanged.
                ToastUtils.showToast(result.returnInfo, this);
            }
        }
    }

    private void loadUserDetail() {
        // Today's date is taken from the device clock in the default time zone as yyyyMMdd, then
        // passed through DateStringUtils.encode.
        String formatDate = DateStringUtils.encode(new SimpleDateFormat("yyyyMMdd")
                .format(new Date(System.currentTimeMillis())));
        addRequest(RequestFactory.createCustomerDetail(formatDate, new UserDetailCallback(this, context), context));
    }

    @Override
    protected void bindViews() {
        presenter = new SZTongCardVu(this);
    }

    @Override
    protected void initViews() {
        loadSztNotice();
        loadUserDetail();
    }

    @Override
    protected void initData() {
        presenter.setTitle("更改绑定深圳通卡");
        presenter.setBookVisibility(View.GONE);

        presenter.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_sztong_change:
                        presenter.showBindDialog(new CardNumberInputListener(BindCardActivity.this));
                        break;
                }
            }
        }, R.id.btn_sztong_change);
    }
}
