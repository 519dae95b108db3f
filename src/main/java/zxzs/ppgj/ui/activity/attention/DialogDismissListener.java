package zxzs.ppgj.ui.activity.attention;

import android.content.DialogInterface;
import android.view.WindowManager;

// Closing the station dialog allows the next station request and undoes the dimming
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final AttentionLineDetailActivity activity;

    DialogDismissListener(AttentionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.canRequest = true;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
