/*
 * Hands a successful hot-tag response straight to BuyTicketFragment.parseHotTags; no progress view
 * or list is touched.
 */
package app.ui.fragment;

import android.content.Context;

import app.request.BaseResponseListener;

class HotTagCallback extends BaseResponseListener {
    final BuyTicketFragment owner;

    HotTagCallback(BuyTicketFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(String json) {
        owner.parseHotTags(json);
    }

}
