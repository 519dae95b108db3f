/*
 * Unchecks cbSztFreeNum on the activity whenever the dialog this listener is attached to is
 * dismissed, however it closes.
 */
package app.ui.activity.check;

import android.content.DialogInterface;

class BuyDismissListener implements DialogInterface.OnDismissListener {
    final BuyActivity activity;

    BuyDismissListener(BuyActivity buyactivity) {
        super();
        activity = buyactivity;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        activity.cbSztFreeNum.setChecked(false);
    }
}
