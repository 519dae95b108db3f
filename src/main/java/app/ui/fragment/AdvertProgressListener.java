/*
 * Progress listener passed with the advert image load; its update callback ignores every progress
 * report.
 */
package app.ui.fragment;

import android.view.View;

class AdvertProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    final AdvertCallback owner;

    AdvertProgressListener(AdvertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {

    }
}
