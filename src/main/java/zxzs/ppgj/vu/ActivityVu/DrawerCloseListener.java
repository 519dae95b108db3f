/*
 * When TripDetailVu's sliding drawer closes, sets its hotTagImage to the img_open_station
 * drawable. DrawerOpenListener sets the other drawable.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.widget.SlidingDrawer;

import zxzs.ppgj.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final TripDetailVu tripDetailVu;

	DrawerCloseListener(TripDetailVu vu) {
		tripDetailVu = vu;
	}

	@Override
	public void onDrawerClosed() {
		tripDetailVu.hotTagImage.setImageDrawable(tripDetailVu.activity.getResources().getDrawable(R.drawable.img_open_station));
	}
}
