/*
 * Runs on the main looper so CountDownThread's messages can update the presenter's button.
 */
package zxzs.ppgj.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在按钮上显示剩余秒数，倒计时结束后恢复可点击
 */
class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 界面销毁后 presenter 为 null
		if (activity.presenter == null) {
			return;
		}
		// The message's what field is the elapsed count: 15 gives "45秒后重新获取"; at 60 the text
		// resets and the button is clickable again.
		int left = CountDownThread.LIMIT - msg.what;
		if (left > 0) {
			activity.presenter.setGetCodeButtonText(left + "秒后重新获取");
		} else {
			activity.presenter.setGetCodeButtonText("重新获取");
			activity.presenter.setGetCodeClickable(true);
		}
	}
}
