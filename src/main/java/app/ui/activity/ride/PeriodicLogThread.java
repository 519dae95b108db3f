package app.ui.activity.ride;

import android.text.TextUtils;

import app.utils.DebugLog;

class PeriodicLogThread extends Thread {
    final TripDetailActivity detailActivity;
    final String text;

    PeriodicLogThread(TripDetailActivity activity, String text) {
        super();
        detailActivity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        super.run();

        // The flag is checked once per cycle, so the thread can run up to 10 s after it turns
        // false.
        while (detailActivity.isForeground) {

            if (!TextUtils.isEmpty(text)) {
                DebugLog.info(text);
                detailActivity.locationHelper.requestLocation(text);
            }

            try {
                // 每10s执行一次
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                // An interrupt does not end the loop; only the flag does.
                e.printStackTrace();
            }
        }
        DebugLog.info("thread will dead");
    }
}
