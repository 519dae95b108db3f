/*
 * Runs a background loop that asks the LineDetailActivity's location helper for the vehicle's
 * position every ten seconds while the activity's isResumed flag stays true.
 */
package app.ui.activity.check;

import android.text.TextUtils;

import app.utils.DebugLog;

class LineRefreshThread extends Thread {
    final LineDetailActivity activity;
    final String vehicleCode;
    LineRefreshThread(LineDetailActivity lineDetailActivity, String vehicleCode) {
        activity=lineDetailActivity;
        this.vehicleCode = vehicleCode;
    }

    @Override
    public void run() {
        super.run();
        // 页面可见期间每10秒刷新一次
        while (activity.isResumed) {
            if (!TextUtils.isEmpty(vehicleCode)) {
                DebugLog.info(vehicleCode);
                activity.locationHelper.requestLocation(vehicleCode);
            }
            try {
                // An interrupt is only logged and the loop goes on, so the thread ends only when
                // isResumed is false at the top of a pass, up to ten seconds after it changes.
                sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        DebugLog.info("thread will dead");
    }
}
