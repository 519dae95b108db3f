package app.ui.activity.ride;

/**
 * Runs on the UI thread. An update posted before the activity was destroyed finds no presenter and
 * is dropped.
 */
class TimeUpdateTask implements Runnable {
    final TimeTickerThread thread;
    final String time;
    final String millis;

    TimeUpdateTask(TimeTickerThread thread, String time, String millis) {
        this.thread = thread;
        this.time = time;
        this.millis = millis;
    }

    @Override
    public void run() {
        if (thread.activity.presenter != null)
            thread.activity.presenter.showTimes(time, millis);
    }
}
