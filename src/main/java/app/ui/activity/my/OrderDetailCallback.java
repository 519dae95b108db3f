/*
 * Removes every occurrence of the marker text from a successful response and passes the rest to
 * onOrderDetailLoaded, as case 34 of OrderDetailHandler does.
 */
package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;

class OrderDetailCallback extends BaseResponseListener
{
    final OrderDetailActivity activity;


    OrderDetailCallback( OrderDetailActivity activity, Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        response = response.replace("（临时站）", "");
        this.activity.onOrderDetailLoaded(response);
    }
}
