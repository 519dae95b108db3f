/*
 * On a successful response, hides BuyActivity's month loading indicator first and then hands the
 * raw response text to handleSurplusTickets.
 */
package app.ui.activity.check;

import android.content.Context;

import app.request.BaseResponseListener;

class BuySurplusTicketCallback extends BaseResponseListener {
    final BuyActivity activity;

    BuySurplusTicketCallback(BuyActivity buyactivity, Context context) {
        super(context);

        activity = buyactivity;
    }

    @Override
    protected void onSuccess(String responseInfo) {
        activity.hideMonthLoading();
        activity.handleSurplusTickets(responseInfo);
    }

}
