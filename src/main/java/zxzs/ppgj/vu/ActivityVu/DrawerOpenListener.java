/*
 * When TripDetailVu's sliding drawer opens, sets its hotTagImage to the img_close_station
 * drawable. DrawerCloseListener switches it back.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.widget.SlidingDrawer;

import zxzs.ppgj.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	final TripDetailVu tripDetailVu;

	DrawerOpenListener(TripDetailVu vu) {
		tripDetailVu = vu;
	}

	@Override
	public void onDrawerOpened() {
		tripDetailVu.hotTagImage.setImageDrawable(tripDetailVu.activity.getResources().getDrawable(R.drawable.img_close_station));
	}
}
