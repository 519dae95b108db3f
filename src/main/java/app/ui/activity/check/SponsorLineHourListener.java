/*
 * Stores the hour chosen in a picker as the activity's selectedHour, keeping the string exactly as
 * the picker returns it.
 */
package app.ui.activity.check;

import app.utils.StringCallback;

class SponsorLineHourListener implements StringCallback {
    final SponsorLineActivity parent;

    SponsorLineHourListener(SponsorLineActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        parent.selectedHour = result;
    }
}
