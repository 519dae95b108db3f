/*
 * Routes every touch on the view to BuyActivity's gestureDetector, whose return value tells the
 * view whether the event was consumed.
 */
package app.ui.activity.check;

import android.view.MotionEvent;
import android.view.View;

class BuyTouchListener implements View.OnTouchListener {
    final BuyActivity activity;

    BuyTouchListener(BuyActivity buyactivity) {
        super();
        activity = buyactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return activity.gestureDetector.onTouchEvent(motionevent);
    }

}
