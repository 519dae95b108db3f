/*
 * Checks the card number typed into the bind dialog. Only a trimmed value of exactly nine
 * characters shows loading, asks the host to bind it and closes the dialog.
 */
package app.ui.activity.my;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import zxzs.ppgj.vu.ActivityVu.SZTongCardBindCallback;

class CardNumberInputListener implements SZTongCardBindCallback {
    final BindCardActivity host;

    CardNumberInputListener(BindCardActivity host) {
        this.host = host;
    }

    @Override
    public void onBind(EditText etCardNumber, AlertDialog dialog) {
        host.cardNo = etCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(host.cardNo)) {
            host.presenter.showToast("卡号不得为空");
        } else if (host.cardNo != null) {
            // Only the length is checked, so an eight-character entry toasts and returns here,
            // leaving the dialog open for another try.
            if (host.cardNo.length() != 9) {
                host.presenter.showToast("卡号不为9位数，请重新输入");
                return;
            }
            host.showLoading();
            host.requestBind(host.cardNo);
            dialog.dismiss();
        }
    }
}
