package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class ComplainVu$1 implements View.OnClickListener {

    final ComplainVu handler;

    ComplainVu$1(ComplainVu aComplainVu) {
        handler = aComplainVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
