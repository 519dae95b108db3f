/*
 * Handles each tick message by moving PickerView's moveY 2 units toward zero. Once it is under 2,
 * it zeroes moveY, cancels scrollTask and calls notifySelected. It redraws on every tick.
 */
package app.utils;

import android.os.Handler;
import android.os.Message;

class PickerViewHandler extends Handler {
	final PickerView pickerView;

	PickerViewHandler(PickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Worked example: starting at 5, the offset goes 3, then 1, then snaps to 0.
		if (Math.abs(pickerView.moveY) < 2.0f) {
			pickerView.moveY = 0.0f;
			if (null != pickerView.scrollTask) {
				pickerView.scrollTask.cancel();
				pickerView.scrollTask = null;
				pickerView.notifySelected();
			}
		} else {
			pickerView.moveY -= pickerView.moveY / Math.abs(pickerView.moveY)
					* 2.0f;
		}
		pickerView.invalidate();
	}
}
