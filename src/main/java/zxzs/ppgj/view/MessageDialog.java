/*
 * A message dialog built on R.layout.dialog_custom with the title hidden. Cancel and confirm each
 * get a nested listener that only dismisses. A third button, created in code, clears the stored
 * user, starts LoginActivity and finishes the owner activity. Every listener holds the dialog and
 * reaches context and activity through it.
 */
package zxzs.ppgj.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.activity.LoginActivity;
import app.utils.PrefsHelper;

/**
 * 显示一段文字：取消、确定只关闭对话框，重新登录清除登录信息并打开登录界面
 */
public class MessageDialog extends Dialog {
	final Context context;
	/**
	 * Both fields hold the same activity passed to the constructor: one is used as a Context to
	 * clear prefs and start login, the other to finish.
	 */
	final Activity activity;

	public MessageDialog(Activity activity, int theme, String message) {
		super(activity, theme);
		this.context = activity;
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom);
		findViewById(R.id.tv_custom_dialog_title).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_custom_dialog_message)).setText(message);
		findViewById(R.id.btn_custom_dialog_cancel).setOnClickListener(new CancelClickListener(this));
		View confirm = findViewById(R.id.btn_custom_dialog_confirm);
		confirm.setOnClickListener(new ConfirmClickListener(this));
		// The relogin button isn't in the layout. It is added to confirm's parent with width 0 and
		// weight 1, the weighted-width form of LinearLayout parameters.
		Button login = new Button(activity);
		login.setText("重新登录");
		login.setOnClickListener(new ReloginClickListener(this));
		((ViewGroup) confirm.getParent()).addView(login, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}

	static class CancelClickListener implements View.OnClickListener{
		final MessageDialog dialog;
		
		CancelClickListener(MessageDialog messageDialog)
		{
			dialog = messageDialog;
			
		}

		@Override
		public void onClick(View view)
		{
			// Only closes the dialog; login state and the activity are left untouched.
			dialog.dismiss();
		}
	}

	/**
	 * Like the first listener, this only dismisses the dialog.
	 */
	static class ConfirmClickListener implements View.OnClickListener{
		final MessageDialog dialog;
		
		ConfirmClickListener(MessageDialog messageDialog)
		{
			dialog = messageDialog;
			
		}

		@Override
		public void onClick(View view)
		{
			dialog.dismiss();
		}
	}

	static class ReloginClickListener implements View.OnClickListener{

		final MessageDialog dialog;
		
		ReloginClickListener(MessageDialog messageDialog)
		{
			dialog = messageDialog;
			
		}

		@Override
		public void onClick(View view)
		{		
			// Cleared before launching login so the login screen opens logged out.
			PrefsHelper.clearUser(dialog.context);
		    // Starting from an activity context places LoginActivity in the current task without
		    // needing a new-task flag.
		    Intent i = new Intent(dialog.context, LoginActivity.class);
		    dialog.context.startActivity(i);
		    // Back will not return to this activity.
		    dialog.activity.finish();
		}
	}
}
