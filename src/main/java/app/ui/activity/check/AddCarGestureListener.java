/*
 * Turns horizontal swipes on the add-car calendar into month changes: the activity's gesture
 * detector calls onFling, and the x distance between touch-down and release sets the direction.
 */
package app.ui.activity.check;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AddCarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AddCarActivity activity;

    AddCarGestureListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {

        // Only x distance counts: a start at 300 and an end at 150 give 150, past 120, so the next
        // month shows; returning true consumes the fling.
        if (e1.getX() - e2.getX() > 120) {
            activity.showNextMonth(0);
            return true;
        } else if (e1.getX() - e2.getX() < -120) {

            activity.showPreviousMonth(0);
            return true;
        }
        return false;
    }
}
