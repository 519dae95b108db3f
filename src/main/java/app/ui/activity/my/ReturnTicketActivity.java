/*
 * Lets the user pick which days of an order to refund and submits them. initViews reads the order
 * passed as "mOrder" and keeps the days with status "2" or "0". initData then drops any day
 * departing within 30 minutes, builds the adapter on the shared selectedList and wires the return
 * button. The adapter reports selection changes through onTotalChanged. submitReturn sends the
 * selected run dates joined by commas, and onOrderRefunded toasts the result and, on success,
 * opens the order list.
 */
package app.ui.activity.my;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.ReturnTicketAdapter;
import app.adapter.SelectionListener;
import zxzs.ppgj.bean.LoginCodeBean;
import zxzs.ppgj.bean.OrderBean.OrderListBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.ReturnTicketVu;

public class ReturnTicketActivity extends BasePresenterActivity<ReturnTicketVu>
        implements SelectionListener {
    private List<OrderListBean.SecondList> returnableList;
    private OrderListBean.ReturnData orderData;
    private ReturnTicketAdapter adapter;
    /**
     * Never replaced: it must stay the same instance the adapter holds for selections to reach
     * submitReturn.
     */
    private List<OrderListBean.SecondList> selectedList = new ArrayList<>();

    @Override
    protected void bindViews() {
        presenter = new ReturnTicketVu(this);
    }

    @Override
    protected void initViews() {
        // Must run before the loop, which reads orderData.secondList.
        readOrderFromIntent();
        returnableList = new ArrayList<>();
        for(OrderListBean.SecondList item:orderData.secondList) {
            if (item.status.equals("2") || item.status.equals("0")) {
                returnableList.add(item);
            }
        }
    }

    @Override
    protected void initData() {
        showReturnList(returnableList);
        presenter.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_return_ticket:
                        try {
                            submitReturn();
                        } catch (Exception e) {
                            CrashReporter.uploadErrorLog(ReturnTicketActivity.this, "ReturnTicketActivity", e);
                        }
                        break;
                }
            }
        }, R.id.btn_return_ticket);
    }


    private void readOrderFromIntent() {
        Intent intent = getIntent();
        orderData = (OrderListBean.ReturnData) intent.getSerializableExtra("mOrder");
    }

    /**
     * Keeps only days more than 30 minutes before departure, using the same minute-level
     * arithmetic as the order detail screen. Dates that cannot be parsed are dropped, and an empty
     * result shows the empty view instead of a list.
     */
    private void showReturnList(List<OrderListBean.SecondList> list) {
        List<OrderListBean.SecondList> mData = new ArrayList<>();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm");
        Date currentTime = new Date();
        String nowText = sf.format(currentTime);
        DebugLog.info("currentTime" + nowText);
        for (OrderListBean.SecondList item : list) {
            try {
                DebugLog.info(item.runDate + item.vehTime);
                String dateTime = item.runDate.substring(0, 4)
                        + item.runDate.substring(5, 7)
                        + item.runDate.substring(8, 10) + item.vehTime;
                Date departDate = sf.parse(dateTime);
                Date nowDate = sf.parse(nowText);
                Long millisLeft = departDate.getTime() - nowDate.getTime();
                DebugLog.info(millisLeft + "");
                long minute = millisLeft / 60000;
                DebugLog.info("minute" + minute);
                //30分钟内禁止取消
                if (minute > 30) {
                    DebugLog.info("距离乘车还有30分钟以上");
                    mData.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DebugLog.info(mData.size() + "mData.size(");
        if (mData == null) {
            presenter.showEmpty();
        } else if (mData.size() > 0) {
            presenter.showContent();
            for(OrderListBean.SecondList item:mData){
                DebugLog.info(item.runDate);
            }
            adapter = new ReturnTicketAdapter(ReturnTicketActivity.this, mData);
            // submitReturn reads the chosen days from this same selectedList instance.
            adapter.setSelectedItems(selectedList);
            adapter.setListener(ReturnTicketActivity.this);
            presenter.setTicketAdapter(adapter);
        } else if (mData.size() == 0) {
            presenter.showEmpty();
        }
    }

    final void submitReturn() {
        // Builds the selected runDate values with commas between them and none after the last,
        // e.g. three days give "d1,d2,d3". With nothing selected, dates stays an empty string and
        // the request is still sent.
        showLoading();
        String dates = "";

        for(OrderListBean.SecondList item:selectedList){
            DebugLog.info(item.runDate);
        }
        for (int i = 0; i < selectedList.size(); i++) {
            dates = dates + selectedList.get(i).runDate;
            if (i != selectedList.size() - 1) {
                dates = dates + ",";
            }
        }

        // The refund is identified by the order's lineId, vehTime and startTime plus the chosen
        // dates, not by an order id.
        addRequest(RequestFactory.createOrderRefund(orderData.lineId, orderData.vehTime,
                orderData.startTime, dates, new ReturnTicketCallback(this, context), context));
    }

    @Override
    public void onTotalChanged(int total, Double price) {
        try {
            String days = "选择天数：" + total + "天";
            String tickPrice;
            if (orderData.payType.equals("4")) {
                tickPrice = "退票金额：0元";
            } else {
                tickPrice = "退票金额：" + price + "元";
            }
            presenter.setDaysAndPrice(days, tickPrice);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(ReturnTicketActivity.this, "ReturnTicketActivity", e);
        }
    }

    /**
     * returnCode 500 counts as success: it toasts, opens MyOrderActivity and closes this screen.
     * Other codes only toast, leaving the selection in place for another try.
     */
    final void onOrderRefunded(String json) {
        try {
            DebugLog.info(json);
            LoginCodeBean base = GsonUtils.fromJson(this, json, LoginCodeBean.class);
            if (base != null) {
                if (base.returnCode == 500) {//修改成功
                    ToastUtils.showToast(base.returnInfo, ReturnTicketActivity.this);
                    startActivity(new Intent(ReturnTicketActivity.this,MyOrderActivity.class));
                    finish();
                } else {
                    ToastUtils.showToast(base.returnInfo, ReturnTicketActivity.this);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(ReturnTicketActivity.this, "ReturnTicketActivity", e);
        }
    }
}
