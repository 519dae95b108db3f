/*
 * Routes messages for OrderDetailActivity by code. Codes 34 and 341 strip the marker text and pass
 * the detail on, and 342 passes its result unchanged. Codes 35 and 351 show a network-error toast,
 * and 352 finishes the activity.
 */
package app.ui.activity.my;

import android.os.Handler;
import android.os.Message;

import app.utils.CrashReporter;
import app.utils.ToastUtils;

class OrderDetailHandler extends Handler
{
    final OrderDetailActivity activity;


    OrderDetailHandler( OrderDetailActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void handleMessage( Message message )
    {
        try
        {
            super.handleMessage(message);

            switch(message.what)
            {
            case 34:
                String detail = ((String)message.obj).replace("（临时站）", "");
                this.activity.onOrderDetailLoaded(detail);
                break;

            case 35:
                ToastUtils.showToast("网络异常，请稍后再试",
                        this.activity);
                break;

            case 341:
                // Reuses the detail variable declared in case 34. It is in scope across the whole
                // switch and is assigned fresh here.
                detail = ((String)message.obj).replace("（临时站）", "");
                this.activity.onOrderCancelled(detail);
                break;

            case 342:
                String result = (String)message.obj;
                this.activity.onCheckOrderResult(result);
                break;

            case 351:
                ToastUtils.showToast("网络异常，请稍后再试",
                        this.activity);
                break;

            case 352:
                this.activity.finish();
            }

            // Loading is hidden after any code, including 352 and unmatched codes. It is skipped
            // if a case throws, for example when obj is not a String.
            this.activity.hideLoading();

        }
        catch ( Exception ex )
        {
            CrashReporter.uploadErrorLog(
                    this.activity,
                    "OrderDetailActivity",
                    ex);
        }
    }
}
