/*
 * Shows the account screen, whose rows open other screens or start login, logout and update
 * checks. Every click goes through onClick, which sends logged-out users to LoginActivity except
 * on the update row. MyFragmentHandler's message 500 feeds handleVersionResponse, and when the
 * server's version code is higher a dialog offers downloadApk. The stop dialog can later act on
 * the stored download handle. bindViews runs on creation and on every resume, so the header
 * follows the stored login state.
 */
package app.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.VersionBean;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.ui.base.BaseHeadFragment;
import zxzs.ppgj.view.CustomDialog;
import app.request.BaseRequest;
import app.request.RequestFactory;
import app.ui.activity.my.BindCardActivity;
import app.ui.activity.my.ComplainActivity;
import app.ui.activity.my.FreeCertificateActivity;
import app.ui.activity.my.FreeNumActivity;
import app.ui.activity.my.InfromActivity;
import app.ui.activity.my.MoreActivity;
import app.ui.activity.my.MyOrderActivity;
import app.ui.activity.my.TwoDimensionCodeActivity;
import app.utils.CrashReporter;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import app.utils.StorageChecker;
import app.utils.ToastUtils;

public class MyFragment extends BaseHeadFragment implements OnClickListener {

	private View mView;
	/**
	 * Assigned only in showStopDownloadDialog, whose button listeners read it back.
	 */
	CustomDialog stopDownloadDialog;
	/**
	 * Filled from the installed package in handleVersionResponse; it stays 0 until a lookup
	 * succeeds.
	 */
	private int currentVersionCode; //当前版本  
	/**
	 * Set from the version response and read when the update dialog is confirmed.
	 */
	String downloadUrl;
	/**
	 * Holds the return value of downloadApk's call. The stop dialog's confirm button calls its a()
	 * when it is non-null.
	 */
	com.b.a.c.c downloadTask;
	/**
	 * Shown again when the stop dialog is cancelled, but only if it has been set.
	 */
	CustomDialog pendingDialog = null; //下载等待中的提示框 
	boolean downloadEnded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is cached across onCreateView calls. A view can have only one parent, so it is
		// detached from its old container before being returned again.
		if (mView != null) {
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null)
				parent.removeView(mView);

			return mView;
		}
		super.onCreateView(inflater, container, savedInstanceState);
		mView = inflater.inflate(R.layout.fragment_my, container, false);
		// mView becomes whatever addContent returns, so the cached view and the one bound below
		// are that result.
		mView = addContent(mView);
		bindViews(mView);
		setTitle("我的");
		return mView;
	}

	/**
	 * Wires every row to onClick and sets the header from the login state. Logged in shows "ID:"
	 * plus the stored userphone and the logout row, and logged out shows the login button instead.
	 * Any exception, such as a missing view, goes to CrashReporter instead of being thrown.
	 */
	private void bindViews(View v) {
		try {
			ScrollView sl = (ScrollView) v.findViewById(R.id.sl_my);
			LinearLayout ll_history = (LinearLayout) v.findViewById(R.id.ll_history_book);
			LinearLayout ll_binding = (LinearLayout) v.findViewById(R.id.ll_binding);
			LinearLayout ll_complain = (LinearLayout) v.findViewById(R.id.ll_complain);
			LinearLayout ll_more = (LinearLayout) v.findViewById(R.id.ll_more);
			LinearLayout ll_update = (LinearLayout) v.findViewById(R.id.ll_version_update);
			LinearLayout ll_freepagers = (LinearLayout) v.findViewById(R.id.ll_freepagers);
			LinearLayout ll_two = (LinearLayout) v.findViewById(R.id.ll_two_dimension_code);
			LinearLayout ll_SZT_free = (LinearLayout) v.findViewById(R.id.ll_SZT_free);
			TextView textView = (TextView) v.findViewById(R.id.tv_my_fragment);

			ll_history.setOnClickListener(this);
			ll_binding.setOnClickListener(this);
			ll_complain.setOnClickListener(this);
			ll_more.setOnClickListener(this);
			ll_SZT_free.setOnClickListener(this);
			ll_freepagers.setOnClickListener(this);
			ll_two.setOnClickListener(this);
			LinearLayout ll_logout = (LinearLayout) v.findViewById(R.id.ll_logout);
			ll_logout.setOnClickListener(this);
			LinearLayout ll_inform = (LinearLayout) v.findViewById(R.id.ll_new_inform);
			ll_inform.setOnClickListener(this);
			//绑定监听器
			ll_update.setOnClickListener(this);

			sl.setVerticalScrollBarEnabled(false);
			Button btnLogin = (Button) v.findViewById(R.id.btn_fragment_my_login);

			if (PrefsHelper.isLoggedIn(getActivity())) {
				textView.setText("ID:" + PrefsHelper.getString(getActivity(), "userphone"));
				textView.setVisibility(View.VISIBLE);
				btnLogin.setVisibility(View.GONE);
				ll_logout.setVisibility(View.VISIBLE);
			} else {
				btnLogin.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				btnLogin.setOnClickListener(this);
				ll_logout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			CrashReporter.uploadErrorLog(getActivity(), "MyFragment", e);
		}
	}

	public Handler handler = new MyFragmentHandler(this);

    /**
     * Acts only on a parsed response with returnCode 500. The offer depends on codeNum exceeding
     * the installed versionCode: installed 12 against server 13 shows the update dialog, while 12
     * against 12 only toasts that the app is current.
     */
    void handleVersionResponse(String json){
		VersionBean bean = GsonUtils.fromJson(getActivity(),json, VersionBean.class);
		if (null != bean) {
			if (bean.returnCode == 500) {
				PackageManager packageManager = getActivity().getPackageManager();
				PackageInfo packageInfo;
				// Both fields are set inside the try, so if the package lookup throws, neither
				// currentVersionCode nor downloadUrl changes.
				try {
					packageInfo = packageManager.getPackageInfo("zxzs.ppgj", 0);
					currentVersionCode = packageInfo.versionCode;
					downloadUrl = bean.returnData.url;
				} catch (NameNotFoundException e1) {
					e1.printStackTrace();
				}

				if (bean.returnData.codeNum > currentVersionCode) {
					final CustomDialog dialog = new CustomDialog(getActivity(), "版本信息", bean.returnData.remarks, "havebutton");
					dialog.show();
					dialog.setCancelListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setConfirmListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The download starts only when StorageChecker.checkStorage passes;
							// otherwise the dialog just closes.
							if(StorageChecker.checkStorage(getActivity())){
								downloadApk(downloadUrl);
							}
						}
					});

				} else {
					ToastUtils.showToast("当前已经是最新版本", getActivity());
				}
			}
		}
	}

	/**
	 * Stored user data is cleared and push is stopped before LoginActivity starts. Finishing the
	 * host activity removes it from the back stack.
	 */
	final void logout(String json) {
		//清除数据
		PrefsHelper.clearUser(getActivity());
		JPushInterface.stopPush(context);
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		getActivity().startActivity(intent);
		getActivity().finish();
	}

	@Override
	protected void onMenuItemSelected(int position, String itemText) {
		ToastUtils.showToast("index : " + position + "lable : " + itemText, getActivity());
	}

	/**
	 * Passes the URL, a fixed APK path under external storage and an ApkDownloadCallback for this
	 * fragment. The returned handle is kept in downloadTask for showStopDownloadDialog.
	 */
	final void downloadApk(String url) {
		downloadTask = new com.b.a.a_2().a(
				url,
				Environment.getExternalStorageDirectory() + "/eBUS/download/yibashi.apk", new ApkDownloadCallback(this));
	}

	/**
	 * Sends the version request with a VersionCheckCallback for this fragment; it needs no login,
	 * so both branches of onClick call it.
	 */
	private void checkVersion() {
		new com.b.a.a_2().a(com.b.a.c.b.d.POST, "https://update.transit.example/version/phone/last/data", new VersionCheckCallback(this));
	}

	/**
	 * Cancel shows pendingDialog again when it is set, and confirm calls a() on downloadTask when
	 * one exists. Each call replaces stopDownloadDialog with a new dialog.
	 */
	final void showStopDownloadDialog() {
		stopDownloadDialog = new CustomDialog(getActivity(), "提示", "正在下载新版本，你确定要停止吗？", "havebutton");
		stopDownloadDialog.setCancelable(false);
		stopDownloadDialog.show();
		stopDownloadDialog.setCancelListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stopDownloadDialog.dismiss();
				if (pendingDialog != null) {
					pendingDialog.show();
				}
			}
		});

		stopDownloadDialog.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stopDownloadDialog.dismiss();
				if (downloadTask != null) {
					downloadTask.a();
				}
			}
		});

	}

	/**
	 * Logged-out users can use only the update row, and every other click, including the login
	 * button, opens LoginActivity. Logged-in clicks are dispatched by view id, and ids without a
	 * case do nothing.
	 */
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		if (!PrefsHelper.isLoggedIn(getActivity())) {
			if (v.getId() == R.id.ll_version_update) {
				checkVersion();
			} else {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			}

		} else {
			switch (v.getId()) {
				case R.id.ll_history_book:
					intent.setClass(getActivity(), MyOrderActivity.class);
					startActivity(intent);
					break;
				case R.id.ll_new_inform:
					intent.setClass(getActivity(), InfromActivity.class);
					startActivity(intent);
					break;
				case R.id.ll_binding:
					intent.setClass(getActivity(), BindCardActivity.class);
					startActivity(intent);
					break;
				case R.id.ll_freepagers:
					intent = new Intent(getActivity(), FreeCertificateActivity.class);
					startActivity(intent);
					break;
				case R.id.ll_SZT_free:
					intent.setClass(getActivity(), FreeNumActivity.class);
					startActivity(intent);
					break;
				case R.id.ll_complain:
					intent.setClass(getActivity(), ComplainActivity.class);
					startActivity(intent);
					break;
				case R.id.ll_version_update:
					checkVersion();
					break;
				case R.id.ll_two_dimension_code:
					intent = new Intent(getActivity(), TwoDimensionCodeActivity.class);
					startActivity(intent);
					break;
				case R.id.ll_more:
					intent.setClass(getActivity(), MoreActivity.class);
					startActivity(intent);
					break;
				// Logout asks for confirmation first. Confirming builds the request with a
				// LogoutCallback and queues it on the host, which must be a MainActivity for the
				// cast to succeed.
				case R.id.ll_logout:
					final CustomDialog logoutDialog = new CustomDialog(getActivity(), "提示", "确定注销吗？", "havebutton");
					logoutDialog.show();
					logoutDialog.setConfirmListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							logoutDialog.dismiss();
							BaseRequest request = RequestFactory.createLogout(new LogoutCallback(MyFragment.this, context), getActivity());
							((MainActivity) getActivity()).addRequest(request);

						}

					});
					logoutDialog.setCancelListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							logoutDialog.dismiss();
						}
					});
					break;
			}
		}
	}

	/**
	 * Rebinds on every resume so the header reflects a login or logout made in another screen.
	 * mView was set in onCreateView, which runs before onResume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		bindViews(mView);
	}

}
