package app.ui.fragment;

import android.view.View;

class AdvertProgressListener implements com.nostra13.universalimageloader.core.f.b_2 {
    final AdvertCallback owner;

    AdvertProgressListener(AdvertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(String imageUri, View view, int current, int total) {

    }
}
