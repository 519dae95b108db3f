/*
 * Receives messages for CancelTicketActivity on the handler's thread. Code 341 passes its String
 * payload to handleCancelResponse, and code 351 shows a network-error toast.
 */
package app.ui.activity.my;

import android.os.Handler;
import android.os.Message;

import app.utils.ToastUtils;

class CancelTicketHandler extends Handler
{
    final CancelTicketActivity activity;


    CancelTicketHandler( CancelTicketActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void handleMessage( Message message )
    {
        // Loading is hidden first for every message, including codes that neither case matches.
        this.activity.hideLoading();
        super.handleMessage(message);

        switch(message.what)
        {
        case 341:
            String result = (String)message.obj;
            this.activity.handleCancelResponse(result);
            break;

        case 351:
            ToastUtils.showToast(
                "网络异常，请稍后再试", this.activity);
            this.activity.hideLoading();
        }
    }
}
