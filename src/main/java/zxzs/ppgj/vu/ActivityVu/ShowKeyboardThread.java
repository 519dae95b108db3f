/*
 * Thread that waits 200 ms after the bind dialog is shown, then fetches the input method service
 * into ChangeSZTVu's inputMethodManager field and toggles the soft keyboard.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardThread extends Thread {

	final ChangeSZTVu changeSZTVu;

	ShowKeyboardThread(ChangeSZTVu vu) {
		changeSZTVu = vu;
	}

	@Override
	public void run() {
		try {
			sleep(200L);
			changeSZTVu.inputMethodManager = (InputMethodManager) changeSZTVu.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			changeSZTVu.inputMethodManager.toggleSoftInput(
					0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.run();
	}
}
