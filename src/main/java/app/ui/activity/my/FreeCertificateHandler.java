package app.ui.activity.my;

import android.os.Handler;
import android.os.Message;

import app.utils.ToastUtils;

class FreeCertificateHandler extends Handler
{
    final FreeCertificateActivity activity;


    FreeCertificateHandler( FreeCertificateActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void handleMessage( Message message )
    {
        super.handleMessage(message);

        switch(message.what)
        {
        // 401 arrives after an HTTP 200 upload. Submit stays disabled and progress is hidden
        // before the body reaches onUploadResult.
        case 401:
            this.activity.secondFragment.setNextEnabled(false);
            this.activity.secondFragment.setProgressVisible(false);
            String result = (String)message.obj;
            FreeCertificateActivity.onUploadResult(this.activity, result);
            break;

        case 402:
            ToastUtils.showToast(
                    "网络异常，请稍后再试",
                    this.activity);
            // 402 covers any non-200 status and a failed upload; submit is re-enabled so the user
            // can try again.
            this.activity.secondFragment.setNextEnabled(true);
            this.activity.secondFragment.setProgressVisible(false);
        }
    }
}
