package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only dismisses the dialog and does nothing else with the view.
 */
class ChangeSZTVu$2 implements View.OnClickListener {

    final ChangeSZTVu vu;
    final AlertDialog dialog;

    ChangeSZTVu$2(ChangeSZTVu changeSZTVu, AlertDialog alertDialog) {
        vu = changeSZTVu;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
