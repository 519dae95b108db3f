package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class MoreDetailVu$1 implements View.OnClickListener {

    final MoreDetailVu handler;

    MoreDetailVu$1(MoreDetailVu aMoreDetailVu) {
        handler = aMoreDetailVu;
    }

    @Override
    public void onClick(View v) {

        handler.activity.finish();
    }
}
