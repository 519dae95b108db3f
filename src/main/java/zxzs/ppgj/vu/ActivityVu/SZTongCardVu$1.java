package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class SZTongCardVu$1 implements View.OnClickListener {

    final SZTongCardVu handler;

    SZTongCardVu$1(SZTongCardVu aSZTongCardVu) {
        handler = aSZTongCardVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
