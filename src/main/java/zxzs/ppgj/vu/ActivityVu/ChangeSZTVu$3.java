package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Hands the text field and the dialog to bindCallback, which decides whether to dismiss; with no
 * callback set the click does nothing.
 */
class ChangeSZTVu$3 implements View.OnClickListener {

    final ChangeSZTVu vu;
    final EditText editText;
    final AlertDialog dialog;

    ChangeSZTVu$3(ChangeSZTVu changeSZTVu, EditText text, AlertDialog alertDialog) {
        vu = changeSZTVu;
        editText = text;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (vu.bindCallback != null) {
            vu.bindCallback.onConfirm(editText, dialog);
        }
    }
}
