/*
 * The constructor builds the whole dialog from R.layout.dialog_custom, and mode picks the
 * controls: "halfbutton" hides cancel, "progress" hides both buttons and shows the bar, and any
 * other value, null included, keeps both buttons. Both buttons start with the dialog itself as
 * listener, so a click dismisses it until a setter replaces that listener; updateProgress drives
 * progress mode.
 */
package zxzs.ppgj.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import zxzs.ppgj.R;

/**
 * 通用提示框。mode："havebutton" 确定和取消两个按钮；"halfbutton" 只有一个按钮；"progress" 无按钮，显示进度条。
 * 按钮未设监听时点击即关闭。
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
	private TextView messageView;
	private ProgressBar progressBar;
	private Button confirmButton, cancelButton;

	public CustomDialog(Activity activity, String title, String message, String mode) {
		super(activity);
		setOwnerActivity(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom);
		TextView titleView = (TextView) findViewById(R.id.tv_custom_dialog_title);
		messageView = (TextView) findViewById(R.id.tv_custom_dialog_message);
		progressBar = (ProgressBar) findViewById(R.id.pb_custom_dialog);
		confirmButton = (Button) findViewById(R.id.btn_custom_dialog_confirm);
		cancelButton = (Button) findViewById(R.id.btn_custom_dialog_cancel);
		titleView.setText(title);
		// A null or empty title hides the title row instead of leaving a blank line.
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		messageView.setText(message);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Comparing against the constant first lets mode be null without an exception.
		if ("halfbutton".equals(mode)) {
			cancelButton.setVisibility(View.GONE);
		} else if ("progress".equals(mode)) {
			confirmButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			// Progress mode replaces the message with a percentage that updateProgress keeps in
			// step with the bar.
			messageView.setText("0%");
		}
	}

	/**
	 * 只显示一段文字和一个确定按钮
	 */
	public CustomDialog(Activity activity, String text) {
		this(activity, null, text, "halfbutton");
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	public void setConfirmListener(View.OnClickListener listener) {
		// Replacing the listener removes the default dismiss, so a listener that should close the
		// dialog must call dismiss itself.
		confirmButton.setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	/**
	 * "halfbutton" 的那个按钮
	 */
	public void setButtonClickListener(View.OnClickListener listener) {
		// Sets the same button as setConfirmListener, because halfbutton mode keeps only confirm.
		confirmButton.setOnClickListener(listener);
	}

	public void updateProgress(long total, long current) {
		// Multiplying before dividing keeps precision in long arithmetic: total 2048 and current
		// 512 give 51200/2048 = 25. A total of 0 or less gives 0 instead of dividing by zero.
		int percent = total > 0 ? (int) (current * 100 / total) : 0;
		progressBar.setProgress(percent);
		messageView.setText(percent + "%");
	}
}
