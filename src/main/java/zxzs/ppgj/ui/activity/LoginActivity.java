/*
 * Logs a user in with a phone number and an SMS code. The get-code button checks that the phone
 * has 11 characters and that the network is up. It then requests a code, disables itself and
 * starts a countdown thread. The login button requires the agreement checkbox and a 4-character
 * code before it queues the login request. Both requests reply through handleResponse, which uses
 * the shared requestType field to decide how to read the reply. A successful login saves the
 * credentials, resumes push, records an analytics sign-in and finishes the screen.
 */
package zxzs.ppgj.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.LoginCodeBean;
import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.GsonUtils;
import app.utils.NetworkUtils;
import app.utils.PrefsHelper;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.LoginVu;

/**
 * 登录界面
 */
public class LoginActivity extends BasePresenterActivity<LoginVu>{
	public Handler handler = new LoginHandler(this);
	/**
	 * Taken from the "mode" extra, defaulting to true. When false, a successful login only
	 * finishes this screen and does not open MainActivity.
	 */
	private boolean loginMode = true;
	String phone;
	// 101：获取验证码，202：验证码登录
	int requestType = 101;
	/**
	 * Reset to 0 each time a code is requested, just before a new CountDownThread starts.
	 */
	int countdown;
	
	@Override
	protected void bindViews() {
		presenter = new LoginVu(this);
	}

	@Override
	protected void initViews() {
		readIntentMode();
	}

	@Override
	protected void initData() {
		presenter.setClickListeners(
                new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_get_code:
							phone = presenter.getPhone();
							// Only the length is checked, so any 11 characters pass.
							if (phone.length() != 11) {
								presenter.showToast("请输入正确的手机号码");
							} else {
								requestType = 101;
								if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
									presenter.showToast("当前网络不可用");
								} else {
									requestVerifyCode();
								}
							}
							break;
						case R.id.tv_login:
							// Opens the passenger-notice screen, UserKnowActivity, which the
							// agreement checkbox refers to.
							Intent intent = new Intent(context,UserKnowActivity.class);
							startActivity(intent);
							break;
                            case R.id.btn_login:
                                if (!presenter.isAgreementChecked()) {
                                    presenter.showToast("请阅读乘客须知后再登录");
                                    // Returning here leaves requestType unchanged and sends
                                    // nothing.
                                    return;
                                }
                                requestType = 202;
                                submitLogin();
								break;
						}
					}
				}
                ,R.id.btn_get_code,R.id.btn_login,R.id.tv_login

        );
	}

	/**
	 * 读取意图所携带的参数
	 */
	private void readIntentMode() {
		loginMode = getIntent().getBooleanExtra("mode", true);
	}

	final void submitLogin() {
		phone = presenter.getPhone();
		String code = presenter.getCode();
		if (phone.length() != 11) {
			presenter.showToast("请输入正确的手机号码");
		} else if (code.length() != 4) {
			presenter.showToast("请输入4位数的验证码");
		} else {
			
			BaseRequest request = RequestFactory.createLoginNew(phone,code,
				new LoginCallback(this), context);
			// The request is queued only when the base class has a request queue.
			if (requestQueue != null) {
				requestQueue.add(request);
			}
		}
	}
	
	final void requestVerifyCode(){
		 //重新发送
		BaseRequest request = RequestFactory.createCodeLogin(phone, new ResendCodeCallback(
				LoginActivity.this, context), context);
		if (requestQueue != null) {
			requestQueue.add(request);
		}
		// The button is disabled and the countdown starts right away, whatever the outcome of the
		// request.
		presenter.setGetCodeClickable(false);
		countdown = 0;
		new CountDownThread(this).start();
	}
	
	void handleResponse(String responseString){
		// requestType reflects the last button action, 101 for getting a code and 202 for logging
		// in. It picks how the reply is read.
		if(requestType == 101){
			LoginCodeBean rs = GsonUtils.fromJson(this, responseString, LoginCodeBean.class);
			if(rs != null){
				//校验 rs.returnCode
				switch(rs.returnCode){
				// 500 means success and 505 shows the server's returnInfo. Any other code is
				// ignored silently.
				case 500:
					//短信验证码接口调用成功
					break;
				case 505:
					//失败
					ToastUtils.showToast(rs.returnInfo, LoginActivity.this);
					break;
				}
			}
		}else if(requestType == 202){
			LoginCodeBean rs = GsonUtils.fromJson(this, responseString, LoginCodeBean.class);
			if(rs != null){
				//校验 rs.returnCode
				switch(rs.returnCode){
				case 500:
					//登录成功
					saveAndNavagate(rs.returnData,phone,rs.keyCode);	
					break;
				case 505:
					ToastUtils.showToast(rs.returnInfo, LoginActivity.this);
					break;
				}
			}
		}
	}
	
	/*************保存*********************/
	private void saveAndNavagate(String userid,String userphone,String keycode){
		//保存到本地
		PrefsHelper.putString(this, "userid", userid);
		PrefsHelper.putString(this, "userphone", userphone);
		PrefsHelper.putString(this, "keycode", keycode);
		//恢复推送
		if(JPushInterface.isPushStopped(context)){
			JPushInterface.resumePush(context);
		}
		MobclickAgent.onProfileSignIn(userphone);
		if (loginMode) {
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			// If MainActivity is already running and receives this through onNewIntent,
			// handleIntentOrder sees no "order" (-1) and a non-empty act, so it selects tab 1.
			intent.putExtra("act", "order");
			startActivity(intent);
		}
		// Runs in both modes, so a login started with mode=false returns to the previous screen.
		finish();
	}

}
