package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class UserKnowVu$1 implements View.OnClickListener {

    final UserKnowVu handler;

    UserKnowVu$1(UserKnowVu aUserKnowVu) {
        handler = aUserKnowVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
