package app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import zxzs.ppgj.view.CustomDialog;

public class LoginDialogHelper {

	static Context context;
	static CustomDialog loginDialog;

	public static void showLoginAgainDialog(Context context, String title) {
		LoginDialogHelper.context = context;
		if (loginDialog == null) {
			loginDialog = new CustomDialog(
					(Activity) LoginDialogHelper.context, "跳转到登录界面", title, "havebutton");
		}
		loginDialog.show();
		loginDialog
				.setPositiveListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						loginDialog.dismiss();
						PrefsHelper.clearUser(LoginDialogHelper.context);
					}
				});

		loginDialog.setNegativeListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loginDialog.dismiss();
			}
		});
	}
}
