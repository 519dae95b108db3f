package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

/**
 * Closes the activity of the view given to the constructor, whichever view was clicked.
 */
class FreeCertificateVu$1 implements View.OnClickListener {

    final FreeCertificateVu handler;

    FreeCertificateVu$1(FreeCertificateVu aFreeCertificateVu) {
        handler = aFreeCertificateVu;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
