/*
 * Turns horizontal flings on BuyActivity into month navigation, and vertical movement is ignored.
 */
package app.ui.activity.check;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BuyFlingListener extends GestureDetector.SimpleOnGestureListener {
    final BuyActivity activity;
    BuyFlingListener(BuyActivity buyActivity) {
        activity=buyActivity;

    }
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean ret = false;

        // e1 is where the fling began, so a start x of 400 and an end x of 250 gives 150, which is
        // more than 120 and counts as a leftward swipe.
        if (e1.getX() - e2.getX() > 120) {
            activity.showNextMonth(0);
            ret = true;
        }
        if (e1.getX() - e2.getX() < -120) {
            activity.showPreviousMonth(0);
            ret = true;
        }

        return ret;
    }

}
