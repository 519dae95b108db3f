package zxzs.ppgj.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zxzs.ppgj.R;

/**
 * 显示一段文字：取消、确定只关闭对话框，重新登录清除登录信息并打开登录界面
 */
public class MessageDialog extends Dialog {
	final Context context;
	final Activity activity;

	public MessageDialog(Activity activity, int theme, String message) {
		super(activity, theme);
		this.context = activity;
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom);
		findViewById(R.id.tv_custom_dialog_title).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_custom_dialog_message)).setText(message);
		findViewById(R.id.btn_custom_dialog_cancel).setOnClickListener(new MyDialog$1(this));
		View confirm = findViewById(R.id.btn_custom_dialog_confirm);
		confirm.setOnClickListener(new MyDialog$2(this));
		Button login = new Button(activity);
		login.setText("重新登录");
		login.setOnClickListener(new MyDialog$3(this));
		((ViewGroup) confirm.getParent()).addView(login, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}
}
