package app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

class AdvertImageListener implements com.nostra13.universalimageloader.core.f.a_2 {
    final AdvertCallback owner;

    AdvertImageListener(AdvertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view,
                  com.nostra13.universalimageloader.core.a.b_2 faile) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        Message msg = Message.obtain();
        msg.what = 1;
        owner.owner.callbackHandler.sendMessage(msg);
    }

    @Override
    public void b(String imageUri, View view) {

    }
}
