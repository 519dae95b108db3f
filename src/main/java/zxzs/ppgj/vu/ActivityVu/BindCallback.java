/*
 * Passes the text field and the dialog to whatever confirms a bind dialog.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.widget.EditText;

public interface BindCallback {
	public void onConfirm(EditText et, AlertDialog dialog);
}
