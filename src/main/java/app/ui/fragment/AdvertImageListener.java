/*
 * Receives loading events for the advert image, and only completion acts on them. It sends message
 * 1 to the fragment's callbackHandler, which BuyTicketHandler treats as showing the advert layout,
 * so a failed or cancelled load reveals nothing.
 */
package app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

class AdvertImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final AdvertCallback owner;

    AdvertImageListener(AdvertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  com.nostra13.universalimageloader.core.assist.FailReason faile) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Message msg = Message.obtain();
        msg.what = 1;
        owner.owner.callbackHandler.sendMessage(msg);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
