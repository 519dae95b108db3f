/*
 * Puts the open-station icon back on LineDetailVu's hot-tag view each time its station drawer
 * finishes closing, reading resources through the owner's activity.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.widget.SlidingDrawer;

import zxzs.ppgj.R;

class LineDetailDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final LineDetailVu owner;

    LineDetailDrawerCloseListener(LineDetailVu owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerClosed() {
        owner.hotTagView.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.img_open_station));
    }
}
