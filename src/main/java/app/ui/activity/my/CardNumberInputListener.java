package app.ui.activity.my;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import zxzs.ppgj.vu.ActivityVu.SZTongCardBindCallback;
import zxzs.ppgj.vu.ActivityVu.SZTongCardVu;

class CardNumberInputListener implements SZTongCardBindCallback {
    final BindCardActivity host;

    CardNumberInputListener(BindCardActivity listener) {
        this.host = listener;
    }

    @Override
    public void onBind(EditText etCardNumber, AlertDialog dialog) {
        BindCardActivity bindCardActivity = this.host;
        // The trimmed input is stored on the activity before validation. An empty or
        // non-9-character value shows a toast and keeps the dialog open.
        bindCardActivity.cardNo = etCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(bindCardActivity.cardNo)) {
            ((SZTongCardVu) bindCardActivity.presenter).showToast("卡号不得为空");
        } else if (bindCardActivity.cardNo != null) {
            if (bindCardActivity.cardNo.length() != 9) {
                ((SZTongCardVu) bindCardActivity.presenter).showToast("卡号不为9位数，请重新输入");
                return;
            }
            bindCardActivity.showLoading();
            bindCardActivity.requestBind(bindCardActivity.cardNo);
            // The dialog closes only after a valid bind request has been sent.
            dialog.dismiss();
        }
    }
}
