package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class PositionVu$1 implements View.OnClickListener {

    final PositionVu handler;

    PositionVu$1(PositionVu aPositionVu) {
        handler = aPositionVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
