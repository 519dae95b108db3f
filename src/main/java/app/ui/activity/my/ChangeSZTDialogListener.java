/*
 * Checks the card number entered in a dialog for ChangeSZTActivity. When the number is nine
 * characters long, it shows loading, calls submitChange and dismisses the dialog.
 */
package app.ui.activity.my;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import zxzs.ppgj.vu.ActivityVu.*;

class ChangeSZTDialogListener implements BindCallback
{
    final ChangeSZTActivity outer;


    ChangeSZTDialogListener(
        ChangeSZTActivity outer )
    {
        this.outer = outer;
    }


    @Override
    public void onConfirm( EditText input, AlertDialog dialog )
    {
        // The trimmed card number is stored in cardNo before validation, so it stays set even when
        // rejected.
        this.outer.cardNo =
            input.getText().toString().trim();

        if ( TextUtils.isEmpty(this.outer.cardNo) )
        {
            this.outer.presenter.showToast("卡号不得为空");

        }
        else if ( this.outer.cardNo != null )
        {
            // Only the length is checked. A rejected entry leaves the dialog open for another try,
            // and a blank one is caught by the branch above.
            if ( this.outer.cardNo.length() != 9 )
            {
                this.outer.presenter.showToast("卡号不为9位数，请重新输入");

            }
            else
            {
                // Loading is shown before submitChange runs, and the dialog closes only on this
                // path.
                this.outer.showLoading();
                this.outer.submitChange();
                dialog.dismiss();
            }
        }
    }
}
