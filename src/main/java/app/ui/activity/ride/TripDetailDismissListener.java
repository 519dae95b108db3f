/*
 * Sets readyToClick back to true when the station info dialog closes, so a marker's info button
 * can request station info again.
 */
package app.ui.activity.ride;

import android.content.DialogInterface;

class TripDetailDismissListener implements DialogInterface.OnDismissListener {
    final TripDetailActivity activity;

    TripDetailDismissListener(TripDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.readyToClick = true;
    }
}
