package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class LineDetailVu$1 implements View.OnClickListener {

    final LineDetailVu handler;

    LineDetailVu$1(LineDetailVu aLineDetailVu) {
        handler = aLineDetailVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
