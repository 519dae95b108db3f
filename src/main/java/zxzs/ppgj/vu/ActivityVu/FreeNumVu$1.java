package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class FreeNumVu$1 implements View.OnClickListener {

    final FreeNumVu handler;

    FreeNumVu$1(FreeNumVu aFreeNumVu) {
        handler = aFreeNumVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
