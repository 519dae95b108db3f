package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class CancelTicketVu$1 implements View.OnClickListener {

    final CancelTicketVu handler;

    CancelTicketVu$1(CancelTicketVu aCancelTicketVu) {
        handler = aCancelTicketVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
