/*
 * Shows the passenger notice. On start it queues a request through the base class's addRequest,
 * using a callback bound to this activity. showContent parses the response text and loads its
 * returnData into the view as HTML. Nothing happens when parsing yields null, and errors while
 * loading the HTML are reported to CrashReporter instead of being thrown.
 */
package zxzs.ppgj.ui.activity;

import zxzs.ppgj.bean.UserKnowBean;
import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.GsonUtils;
import zxzs.ppgj.vu.ActivityVu.UserKnowVu;

public class UserKnowActivity extends BasePresenterActivity<UserKnowVu>{
	
	@Override
	protected void bindViews() {
		presenter = new UserKnowVu(this);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		loadContent();
	}
	
	/**
	 * 加载加载详情信息
	 */
	private void loadContent() {
		UserKnowCallback callback = new UserKnowCallback(this,context);
		BaseRequest request = RequestFactory.createCustomerNotice(callback, context);
		addRequest(request);
	}

	/****
	 * 显示数据到页面
	 * @param responseString
	 */
	void showContent(String responseString){
		UserKnowBean rs = GsonUtils.fromJson(this, responseString, UserKnowBean.class);
		if(rs != null){
			try {
				presenter.loadHtml(rs.returnData);
			} catch (Exception e) {
				CrashReporter.uploadErrorLog(this, "UserKnowActivity", e);
			}
		}
	}
	
}
