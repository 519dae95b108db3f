package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class ChangeSZTVu$1 implements View.OnClickListener {

    final ChangeSZTVu handler;

    ChangeSZTVu$1(ChangeSZTVu aChangeSZTVu) {
        handler = aChangeSZTVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
