package app.ui.fragment;

import android.content.Context;

import app.request.BaseResponseListener;

class BuyTicketCallback extends BaseResponseListener {
    final BuyTicketFragment owner;

    BuyTicketCallback(BuyTicketFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(String json) {
        owner.parseHotTags(json);
    }

}
