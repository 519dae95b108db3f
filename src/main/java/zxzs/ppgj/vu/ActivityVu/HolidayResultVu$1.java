package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class HolidayResultVu$1 implements View.OnClickListener {

    final HolidayResultVu handler;

    HolidayResultVu$1(HolidayResultVu aHolidayResultVu) {
        handler = aHolidayResultVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
