package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class OrderDetailVu$1 implements View.OnClickListener {

    final OrderDetailVu handler;

    OrderDetailVu$1(OrderDetailVu aOrderDetailVu) {
        handler = aOrderDetailVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
