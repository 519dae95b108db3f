/*
 * Timer task that posts one obtained message to its handler on each run, moving the scroll step
 * onto that handler's thread.
 */
package app.utils;

import android.os.Handler;

import java.util.TimerTask;

class SmoothScrollTask extends TimerTask {

	Handler handler;
	final PickerView pickerView;

	public SmoothScrollTask(PickerView pickerView, Handler handler) {
		this.pickerView = pickerView;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendMessage(handler.obtainMessage());
	}

}
