/*
 * Switches LineDetailVu's hot-tag view to the close-station icon each time its station drawer
 * finishes opening, reading resources through the owner's activity.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.widget.SlidingDrawer;

import zxzs.ppgj.R;

class LineDetailDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final LineDetailVu owner;

    LineDetailDrawerOpenListener(LineDetailVu owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerOpened() {
        owner.hotTagView.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.img_close_station));
    }
}
