package app.ui.activity.check;

import app.utils.StringCallback;

class SponsorLineSecondListener implements StringCallback {
    final SponsorLineActivity$1 parent;

    SponsorLineSecondListener(SponsorLineActivity$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        // Stores the picked minute string as given, without validation.
        parent.activity.selectedMinute = result;
    }
}
