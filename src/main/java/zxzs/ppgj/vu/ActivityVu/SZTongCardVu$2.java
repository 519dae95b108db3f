package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only dismisses the dialog and does nothing else with the view or its card.
 */
class SZTongCardVu$2 implements View.OnClickListener {

    final SZTongCardVu vu;
    final AlertDialog dialog;

    SZTongCardVu$2(SZTongCardVu sZTongCardVu, AlertDialog alertDialog) {
        vu = sZTongCardVu;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
