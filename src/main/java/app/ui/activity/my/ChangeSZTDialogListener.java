package app.ui.activity.my;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import zxzs.ppgj.vu.ActivityVu.*;

class ChangeSZTDialogListener implements BindCallback
{
    final ChangeSZTActivity$1 outer;


    ChangeSZTDialogListener(
        ChangeSZTActivity$1 outer )
    {
        this.outer = outer;
    }


    @Override
    public void onConfirm( EditText input, AlertDialog dialog )
    {
        // The trimmed card number is stored in date before validation, so it stays set even when
        // rejected.
        this.outer.a.date =
            input.getText().toString().trim();

        if ( TextUtils.isEmpty(this.outer.a.date) )
        {
            ((ChangeSZTVu)this.outer.a.presenter)
                .showMessage("卡号不得为空");

        }
        else if ( this.outer.a.date != null )
        {
            // Exactly 9 characters after trimming. On either error the dialog stays open; it
            // closes only after submitChange.
            if ( this.outer.a.date.length() != 9 )
            {
                ((ChangeSZTVu)this.outer.a.presenter)
                    .showMessage("卡号不为9位数，请重新输入");

            }
            else
            {
                this.outer.a.showLoading();
                this.outer.a.submitChange();
                dialog.dismiss();
            }
        }
    }
}
