package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class MoreVu$1 implements View.OnClickListener {

    final MoreVu handler;

    MoreVu$1(MoreVu aMoreVu) {
        handler = aMoreVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
