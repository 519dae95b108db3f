package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class MyOrederVu$1 implements View.OnClickListener {

    final MyOrederVu handler;

    MyOrederVu$1(MyOrederVu aMyOrederVu) {
        handler = aMyOrederVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
