package app.ui.activity.check;

import app.utils.StringCallback;

class SponsorLineFirstListener implements StringCallback {
    final SponsorLineActivity parent;

    SponsorLineFirstListener(SponsorLineActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        // Stores the picked hour string as given, without validation.
        parent.selectedHour = result;
    }
}
