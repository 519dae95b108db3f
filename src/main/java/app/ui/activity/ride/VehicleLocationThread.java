/*
 * Polls the location of one vehicle every 10 seconds for as long as the trip screen reports it is
 * in the foreground. An empty vehicle code skips the request but keeps the loop alive.
 */
package app.ui.activity.ride;

import android.text.TextUtils;

import app.utils.DebugLog;

class VehicleLocationThread extends Thread {
    final TripDetailActivity detailActivity;
    final String vehCode;

    VehicleLocationThread(TripDetailActivity activity, String vehCode) {
        super();
        detailActivity = activity;
        this.vehCode = vehCode;
    }

    @Override
    public void run() {
        super.run();

        // The flag is checked only between sleeps, so the thread can outlive the screen by up to
        // 10 seconds. An interrupt only cuts the current sleep short.
        while (detailActivity.isForeground) {

            if (!TextUtils.isEmpty(vehCode)) {
                DebugLog.info(vehCode);
                detailActivity.locationHelper.requestLocation(vehCode);
            }

            try {
                // 每10s执行一次
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        DebugLog.info("thread will dead");
    }
}
