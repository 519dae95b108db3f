/*
 * Stores the minute chosen in a picker as the activity's selectedMinute, keeping the string
 * exactly as the picker returns it.
 */
package app.ui.activity.check;

import app.utils.StringCallback;

class SponsorLineMinuteListener implements StringCallback {
    final SponsorLineActivity parent;

    SponsorLineMinuteListener(SponsorLineActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        parent.selectedMinute = result;
    }
}
