/*
 * Started by showBindDialog: waits 200 ms, then stores the InputMethodManager in the owner's field
 * and toggles the soft keyboard; an interrupt during the wait skips both steps.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SZTongCardKeyboardThread extends Thread {
	SZTongCardKeyboardThread(SZTongCardVu owner) {
		this.owner = owner;
	}

	final SZTongCardVu owner;

	@Override
	public void run() {
		try {
			sleep(200);
			owner.inputMethodManager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			owner.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.run();
	}
}
