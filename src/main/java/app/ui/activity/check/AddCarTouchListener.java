/*
 * Passes every touch on its view to the activity's gesture detector, so swipes reach the fling
 * handler; the detector's result decides whether the event is consumed.
 */
package app.ui.activity.check;

import android.view.MotionEvent;
import android.view.View;

class AddCarTouchListener implements View.OnTouchListener {
    final AddCarActivity activity;

    AddCarTouchListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
