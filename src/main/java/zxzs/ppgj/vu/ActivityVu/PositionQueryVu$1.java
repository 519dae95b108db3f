package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class PositionQueryVu$1 implements View.OnClickListener {

    final PositionQueryVu handler;

    PositionQueryVu$1(PositionQueryVu aPositionQueryVu) {
        handler = aPositionQueryVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
