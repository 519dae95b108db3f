/*
 * Validates the card number typed in the bind dialog; if it is exactly nine characters after
 * trimming, it starts binding and closes the dialog.
 */
package app.ui.activity.check;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import zxzs.ppgj.vu.ActivityVu.SZTongCardBindCallback;

class SZTongCardInputListener implements SZTongCardBindCallback {
    final SZTongCardActivity parent;

    SZTongCardInputListener(SZTongCardActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onBind(EditText szNumber, AlertDialog dialog) {
        // The trimmed text is stored before validation, so pendingSztNo holds even rejected input.
        parent.pendingSztNo = szNumber.getText().toString().trim();
        if (TextUtils.isEmpty(parent.pendingSztNo)) {
            parent.presenter.showToast("卡号不得为空");
        } else if (parent.pendingSztNo != null) {
            // On an error the dialog stays open so the number can be corrected; eight characters,
            // for example, are rejected here.
            if (parent.pendingSztNo.length() != 9) {
                parent.presenter
                        .showToast("卡号不为9位数，请重新输入");
            } else {
                parent.showLoading();
                parent.bindCard(parent.pendingSztNo);
                dialog.dismiss();
            }
        }
    }
}
