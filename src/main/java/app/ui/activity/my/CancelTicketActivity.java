/*
 * Lets the user return some rides of an order passed in the intent. initViews keeps only rides
 * with status "2" or "0" that depart more than 15 whole minutes from now. initData shows them
 * through ReturnTicketAdapter, which reports totals back through onTotalChanged. The cancel button
 * joins the run dates of selectedTickets and sends them with the order id, and a 500 reply opens
 * MyOrderActivity and closes this screen.
 */
package app.ui.activity.my;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import zxzs.ppgj.R;
import app.adapter.ReturnTicketAdapter;
import app.adapter.SelectionListener;
import zxzs.ppgj.bean.LoginCodeBean;
import zxzs.ppgj.bean.OrderBean.OrderListBean;
import zxzs.ppgj.bean.OrderBean.OrderListBean.SecondList;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.CancelTicketVu;

public class CancelTicketActivity extends BasePresenterActivity<CancelTicketVu> implements SelectionListener {


    private OrderListBean.ReturnData order;
    private ReturnTicketAdapter adapter;
    private List<SecondList> cancelableTickets;
    /**
     * The same list object is given to the adapter through setSelectedItems and read by
     * cancelSelected, so both work on one selection.
     */
    private List<SecondList> selectedTickets = new ArrayList<SecondList>();

    public Handler handler = new CancelTicketHandler(this);

    void handleCancelResponse(String resultJson) {
        try {
            LoginCodeBean loginCodeBean = GsonUtils.fromJson(this, resultJson, LoginCodeBean.class);
            if (loginCodeBean != null) {
                if (loginCodeBean.returnCode == 500) {
                    ToastUtils.showToast(loginCodeBean.returnInfo, this);
                    Intent i = new Intent(CancelTicketActivity.this,
                            MyOrderActivity.class);
                    // MyOrderActivity gets the "cancel" extra set to true, and this screen
                    // finishes after starting it. Other codes only show returnInfo and stay.
                    i.putExtra("cancel", true);
                    startActivity(i);
                    finish();

                } else {
                    ToastUtils.showToast(loginCodeBean.returnInfo, this);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "CancelTicketActivity", e);
        }
    }

    private void requestCancel(String date) {
        // An empty date string, as when nothing is selected, sends no request.
        if (!TextUtils.isEmpty(date)) {
            addRequest(RequestFactory.createOrderCancel(order.id, date, new CancelTicketCallback(this, context), context));
        }
    }

    private void loadOrder() {
        order = (OrderListBean.ReturnData) getIntent().getSerializableExtra("mOrder");
    }

    final void cancelSelected() {
        try {
            // Run dates are joined with commas and no trailing comma: three rides give "d1,d2,d3",
            // and an empty selection gives "".
            String bookDate = "";
            for (int i = 0; i < selectedTickets.size(); i++) {
                bookDate += selectedTickets.get(i).runDate;
                if (i != selectedTickets.size() - 1) {
                    bookDate += ",";
                }
            }
            requestCancel(bookDate);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "CancelTicketActivity", e);
        }
    }

    @Override
    protected void bindViews() {
        presenter = new CancelTicketVu(this);
    }

    //adapter回调总天数与总退票金额
    @Override
    public void onTotalChanged(int day, Double totalPrice) {
        presenter.setDays("选择天数：" + day + "天");
        //payType为4时退票金额为0元
        if (order.payType.equals("4")) {
            presenter.setPrice("退票金额：" + 0 + "元");
        } else {
            presenter.setPrice("退票金额：" + totalPrice + "元");
        }
    }

    @Override
    protected void initViews() {
        try {
            loadOrder();
            // The list is created before order is read, so a missing "mOrder" extra ends in the
            // catch with an empty list rather than null for initData.
            cancelableTickets = new ArrayList<SecondList>();
            List<SecondList> mData = order.secondList;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            Date curDate = new Date();
            // Now is formatted to the minute and parsed back, so seconds are dropped and both
            // sides compare at minute precision.
            String currentTime = simpleDateFormat.format(curDate);
            //遍历所有乘车记录，判断是否可退回
            for (SecondList secondList : mData) {
                if (secondList.status.equals("2")
                        || secondList.status.equals("0")) {
                    try {
                        DebugLog.info(secondList.runDate + secondList.vehTime);
                        // runDate is read as year at 0–4, month at 5–7 and day at 8–10, skipping
                        // separators at 4 and 7, and vehTime is appended as HHmm. A shorter
                        // runDate throws and skips only that ride.
                        Date departDate = simpleDateFormat.parse(secondList.runDate.substring(0, 4) + secondList.runDate.substring(5, 7) + secondList.runDate.substring(8, 10) + secondList.vehTime);
                        Date currentDate = simpleDateFormat.parse(currentTime);
                        Long millisLeft = departDate.getTime()
                                - currentDate.getTime();
                        DebugLog.info(millisLeft + "");
                        // Division truncates: departure 08:30 with now 08:14 gives 16 and the ride
                        // is kept, while now 08:15 gives 15 and it is dropped. Rides that have
                        // already departed give negative minutes.
                        long minute = millisLeft / (60 * 1000);// 转化minute
                        DebugLog.info("minute" + minute);
                        //出发时间距离15分钟以后
                        if (minute > 15) {
                            cancelableTickets.add(secondList);
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed, so one bad ride is skipped without
                        // dropping the others.
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "CancelTicketActivity", e);
        }
    }

    @Override
    protected void initData() {
        presenter.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_return_ticket:
                        cancelSelected();
                        break;
                }
            }
        }, R.id.btn_return_ticket);
        presenter.showContent();
        // Relies on cancelableTickets having been built in initViews.
        adapter = new ReturnTicketAdapter(this, cancelableTickets);
        adapter.setSelectedItems(selectedTickets);
        adapter.setListener(this);
        presenter.setAdapter(adapter);
    }
}
