package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class TwoDimensionCodeVu$1 implements View.OnClickListener {

    final TwoDimensionCodeVu handler;

    TwoDimensionCodeVu$1(TwoDimensionCodeVu aTwoDimensionCodeVu) {
        handler = aTwoDimensionCodeVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
