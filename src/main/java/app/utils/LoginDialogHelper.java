/*
 * Shows a dialog offering to go to the login screen. Confirming clears the stored user, starts
 * LoginActivity and finishes the current activity. The dialog and context are static, so each call
 * rebinds both listeners to the latest context.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.view.CustomDialog;

public class LoginDialogHelper {

	static Context context;
	static CustomDialog loginDialog;

	public static void showLoginAgainDialog(Context context, String title) {
		LoginDialogHelper.context = context;
		// 对话框属于创建它的界面，换了界面就重新创建
		if (loginDialog == null || loginDialog.getOwnerActivity() != context) {
			loginDialog = new CustomDialog(
					(Activity) LoginDialogHelper.context, "跳转到登录界面", title, "havebutton");
		}
		loginDialog.show();
		loginDialog
				.setConfirmListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						loginDialog.dismiss();
						PrefsHelper.clearUser(LoginDialogHelper.context);
						LoginDialogHelper.context.startActivity(new Intent(LoginDialogHelper.context, LoginActivity.class));
						((Activity) LoginDialogHelper.context).finish();
					}
				});

		loginDialog.setCancelListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loginDialog.dismiss();
			}
		});
	}
}
