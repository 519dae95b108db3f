/*
 * Receives the dismissal of a dialog on the line detail screen; onDismiss has an empty body, so
 * dismissing runs no code here.
 */
package app.ui.activity.check;

import android.content.DialogInterface;

class LineDetailDismissListener implements DialogInterface.OnDismissListener {
    final LineDetailActivity activity;

    LineDetailDismissListener(LineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
