package app.ui.activity.check;

import android.text.TextUtils;

import app.utils.DebugLog;

class LineRefreshThread extends Thread {
    final LineDetailActivity activity;
    final String message;
    LineRefreshThread(LineDetailActivity LineDetailActivity, String lineNo) {
        activity=LineDetailActivity;
        message = lineNo;
    }

    @Override
    public void run() {
        super.run();
        // 页面可见期间每10秒刷新一次
        while (activity.isResumed) {
            if (!TextUtils.isEmpty(message)) {
                DebugLog.info(message);
                activity.locationHelper.requestLocation(message);
            }
            try {
                sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        DebugLog.info("thread will dead");
    }
}
