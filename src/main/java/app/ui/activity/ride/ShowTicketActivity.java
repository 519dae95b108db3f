/*
 * Shows a ride ticket built from the intent extras that TripDetailActivity sends, asks for the
 * ticket state of the order id through ShowTicketCallback, and starts a TimeTickerThread that
 * keeps the on-screen clock moving. initData uses the fields that readIntentExtras fills in
 * initViews, so initViews must run first. releasePresenter interrupts the clock thread.
 */
package app.ui.activity.ride;

import android.content.Intent;

import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import zxzs.ppgj.vu.ActivityVu.ShowTicketVu;

/**
 * 出票界面
 */
public class ShowTicketActivity extends BasePresenterActivity<ShowTicketVu> {
    private String vehCode;
    private int status;
    private String runDate;
    private String ticketId;
    private String startTime;
    private String lineNo;
    private TimeTickerThread timeTickerThread;

    private void requestTicket() {
        BaseRequest httpRequest = RequestFactory.createOrderIsTicket(ticketId, new ShowTicketCallback(this, context), context);
        addRequest(httpRequest);
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        vehCode = intent.getStringExtra("vehCode");
        status = intent.getIntExtra("status", 0);
        runDate = intent.getStringExtra("runDate");
        // The order id arrives under the key "id", and TripDetailActivity puts it there as a
        // string.
        ticketId = intent.getStringExtra("id");
        startTime = intent.getStringExtra("startTime");
        lineNo = intent.getStringExtra("lineNo");
    }

    @Override
    protected void bindViews() {
        presenter = new ShowTicketVu(this);
    }

    @Override
    protected void initViews() {
        // Extras are read before the request is built, because requestTicket sends ticketId.
        readIntentExtras();
        requestTicket();
    }

    /**
     * startTime is expected as HHmm and must not be null, so "0830" is shown as "08:30" on the
     * line below the run date.
     */
    @Override
    protected void initData() {
        //设置车牌号
        presenter.showTicket(vehCode, status, runDate + "\n" + startTime.substring(0, 2) + ":"
                + startTime.substring(2), lineNo);
        // The thread keeps posting clock updates until the activity is finishing or destroyed.
        timeTickerThread = new TimeTickerThread(this);
        timeTickerThread.start();
    }

    /**
     * A screen destroyed without finishing (e.g. turned) ends its clock thread here.
     */
    @Override
    protected void releasePresenter() {
        timeTickerThread.interrupt();
    }
}
