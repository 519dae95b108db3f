package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class ReturnTicketVu$1 implements View.OnClickListener {

    final ReturnTicketVu handler;

    ReturnTicketVu$1(ReturnTicketVu aReturnTicketVu) {
        handler = aReturnTicketVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
