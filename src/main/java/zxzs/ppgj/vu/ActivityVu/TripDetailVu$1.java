package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class TripDetailVu$1 implements View.OnClickListener {

    final TripDetailVu handler;

    TripDetailVu$1(TripDetailVu aTripDetailVu) {
        handler = aTripDetailVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
