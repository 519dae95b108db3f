package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.widget.EditText;

public interface SZTongCardBindCallback {
	/**
	 * The EditText is passed instead of its text so the handler reads what is typed at click time.
	 * The dialog stays open unless this dismisses it.
	 */
	void onBind(EditText editText, AlertDialog dialog);
}
