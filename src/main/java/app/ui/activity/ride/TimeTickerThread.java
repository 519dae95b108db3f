package app.ui.activity.ride;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.utils.DebugLog;

/**
 * Refreshes the ticket clock about every 100 ms. It stops when the activity is finishing, or when it
 * is interrupted as the activity is destroyed.
 */
class TimeTickerThread extends Thread {
    final ShowTicketActivity activity;

    TimeTickerThread(ShowTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while(!activity.isFinishing()){
            final SimpleDateFormat timeFormat;
            final SimpleDateFormat millisFormat;
            final Date curDate;
            String time,millis;
            timeFormat = new SimpleDateFormat("HH:mm:ss");
            // "S" gives the milliseconds without zero padding, 0 to 999.
            millisFormat = new SimpleDateFormat("S");
            curDate = new Date(System.currentTimeMillis());// 获取当前时间
            time = timeFormat.format(curDate);
            millis = millisFormat.format(curDate);
            DebugLog.info(time);
            activity.runOnUiThread(new TimeUpdateTask(this, time, millis));
            try {
                sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
