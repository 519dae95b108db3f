/*
 * Opens the fragment's hot-tag popup anchored at the tapped view, then flags it open so onResume
 * closes it.
 */
package app.ui.fragment;

import android.view.View;

class HotTagClickListener implements View.OnClickListener {
    final BuyTicketFragment owner;

    HotTagClickListener(BuyTicketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showHotTagPopup(v);
        owner.hotPopupOpened = true;
    }
}
