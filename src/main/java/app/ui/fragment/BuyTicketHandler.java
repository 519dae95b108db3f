/*
 * Toggles BuyTicketFragment's advert layout from handler messages: 0 hides it and 1 shows it.
 * Message 1 is what AdvertImageListener sends once the advert image loads, other codes are
 * ignored, and exceptions during the toggle are swallowed.
 */
package app.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BuyTicketHandler extends Handler {
    final BuyTicketFragment owner;

    BuyTicketHandler(BuyTicketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case 0:// 加载完毕
                    owner.advertLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    owner.advertLayout.setVisibility(View.VISIBLE);
                    break;

            }
        } catch (Exception e) {
        }
    }
}
