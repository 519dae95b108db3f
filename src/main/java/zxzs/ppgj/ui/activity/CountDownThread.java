/*
 * Background counter shared with LoginActivity through its countdown field, which LoginHandler
 * turns into button text.
 */
package zxzs.ppgj.ui.activity;

/**
 * 验证码倒计时：每秒 countdown 加一并通知 handler，满 LIMIT 秒或界面关闭时结束
 */
class CountDownThread extends Thread {
	static final int LIMIT = 60;
	final LoginActivity activity;

	CountDownThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.countdown < LIMIT && !activity.isFinishing()) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.countdown++;
			// The count travels in what, which LoginHandler subtracts from LIMIT; an interrupt
			// ends the loop silently.
			activity.handler.sendEmptyMessage(activity.countdown);
		}
	}
}
