/*
 * Lets the user change the card number on selected rides of one order. initViews reads the order
 * id from the intent, and initData requests the order detail. handleOrderDetail stores the order,
 * filterTickets keeps rides with status "2" or "0", and showChangeableTickets lists those
 * departing more than 30 whole minutes from now. The query button opens a dialog once rides are
 * selected, and submitChange sends order.lineId, cardNo and the joined run dates. A 500 reply
 * closes the screen.
 */
package app.ui.activity.my;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.text.TextUtils;
import android.view.View;

import zxzs.ppgj.R;
import app.adapter.ChangeSztAdapter;
import zxzs.ppgj.bean.LoginCodeBean;
import zxzs.ppgj.bean.OrderAndSecondBean;
import zxzs.ppgj.bean.OrderBean.OrderListBean.ReturnData;
import zxzs.ppgj.bean.OrderBean.OrderListBean.SecondList;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.ChangeSZTVu;

public class ChangeSZTActivity extends BasePresenterActivity<ChangeSZTVu> {

    ChangeSztAdapter adapter;
    /**
     * Sent by submitChange. Nothing in this class assigns it, so it must be set before
     * submitChange runs.
     */
    String cardNo;
    /**
     * Shared with the adapter through setSelectedItems, and read by the query button and by
     * submitChange.
     */
    List<SecondList> selectedList = new ArrayList<SecondList>();
    private List<SecondList> secondList;
    private ReturnData order;
    private String id;

    void handleChangeResponse(String secondInfoJson) {
        try {
            DebugLog.info(secondInfoJson);
            LoginCodeBean changeCodeBean = GsonUtils.fromJson(this, secondInfoJson, LoginCodeBean.class);
            if (changeCodeBean != null) {
                // Both branches show returnInfo; only 500 also finishes the activity.
                if (changeCodeBean.returnCode == 500) {
                    ToastUtils.showToast(changeCodeBean.returnInfo, this);
                    finish();
                } else {
                    ToastUtils.showToast(changeCodeBean.returnInfo, this);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "ChangeSZTActivity", e);
        }
    }

    private void requestOrderDetail(String url, String id) {
        showLoading();
        addRequest(RequestFactory.createDynamicUrl(id, url, new ChangeSZTOrderCallback(this, context), context));
    }

    private void showChangeableTickets(List<SecondList> list) {
        List<SecondList> mData = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        String currentTime = simpleDateFormat.format(new Date());
        DebugLog.info("currentTime" + currentTime);
        //遍历所有乘车记录，判断是否可修改
        for (SecondList secondList : list) {
            // Statuses arrive already filtered to "2" or "0" by filterTickets, so parseInt cannot
            // fail here, and this check repeats that filter.
            if (Integer.parseInt(secondList.status) == 2
                    || Integer.parseInt(secondList.status) == 0) {
                try {
                    DebugLog.info(secondList.runDate + secondList.vehTime);
                    // runDate must have separators at positions 4 and 7, and vehTime must be HHmm.
                    // A value that does not fit throws, and the catch skips that ride.
                    Date departDate = simpleDateFormat.parse(secondList.runDate.substring(0, 4) + secondList.runDate.substring(5, 7) + secondList.runDate.substring(8, 10) + secondList.vehTime);
                    Date currentDate = simpleDateFormat.parse(currentTime);
                    Long millisLeft = departDate.getTime()
                            - currentDate.getTime();
                    DebugLog.info(millisLeft + "ss");
                    // Whole minutes, truncated: departure 08:30 with now 07:59 gives 31 and the
                    // ride is listed, while now 08:00 gives 30 and it is not. Now is formatted to
                    // the minute before parsing, so seconds never count.
                    long minute = millisLeft / (60 * 1000);// 转化minute
                    DebugLog.info("minute" + minute);
                    if (minute > 30) {
                        //距离乘车还有30分钟以上
                        DebugLog.info("距离乘车还有30分钟以上");
                        mData.add(secondList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        DebugLog.info(mData.size() + "mData.size(");
        // mData is never null here, so the size test alone chooses between the empty message and
        // the list.
        if (mData == null || mData.size() == 0) {
            presenter.showResult("没有可修改票");
        } else {
            if (mData.size() > 0) {
                // A new adapter is built on each call but bound to the same selectedList, which
                // this method does not clear.
                adapter = new ChangeSztAdapter(this, mData);
                adapter.setSelectedItems(selectedList);
                adapter.setListener(new ChangeSZTAdapterListener(this));
                presenter.setAdapter(adapter);
            }
        }
    }

    void handleOrderDetail(String secondInfoJson) {
        DebugLog.info(secondInfoJson);
        OrderAndSecondBean orderAndSecondBean = GsonUtils.fromJson(this, secondInfoJson, OrderAndSecondBean.class);
        if (orderAndSecondBean != null) {
            // A null returnData throws here, since order.secondList is read at once and no catch
            // wraps this method.
            order = orderAndSecondBean.returnData;
            secondList = order.secondList;
            filterTickets();
        }
    }

    final void submitChange() {
        for (SecondList ticket : selectedList) {
            DebugLog.info(ticket.runDate);
        }
        // Run dates are joined with commas and no trailing comma, so one ride gives just its date.
        // The button handler ensures at least one ride is selected before the dialog opens.
        String bookDate = "";
        for (int i = 0; i < selectedList.size(); i++) {
            bookDate += (selectedList.get(i).runDate);
            if (i != selectedList.size() - 1) {
                bookDate += ",";
            }
        }
        // Sends order.lineId together with the card number and the joined run dates.
        addRequest(RequestFactory.createOrderSztUpdate(order.lineId, cardNo, bookDate, new ChangeSZTCallback(this, context), context));
    }

    /**
     * initData passes this value to requestOrderDetail, and a missing "id" extra leaves it null.
     */
    private void readIntentId() {
        id = getIntent().getStringExtra("id");
    }

    private void filterTickets() {
        List<SecondList> temporaryTickets = new ArrayList<SecondList>();
        for (SecondList ticket : order.secondList) {
            if (ticket.status.equals("2")
                    || ticket.status.equals("0")) {
                temporaryTickets.add(ticket);
            }
        }
        showChangeableTickets(temporaryTickets);
    }

    @Override
    protected void bindViews() {
        presenter = new ChangeSZTVu(this);
    }

    @Override
    protected void initViews() {
        readIntentId();
    }

    @Override
    protected void initData() {
        // The order detail is fetched through requestOrderDetail, using the id from the intent.
        requestOrderDetail("https://slb.transit-service.example/order/phone/main/second/detail", id);
        presenter.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_choose_all:
                        if (adapter != null) {
                            // The label returned by getChooseAllText decides the action: "全选" selects
                            // all rows, and anything else clears them. Nothing happens before the
                            // adapter exists.
                            if (TextUtils.equals(presenter.getChooseAllText(), "全选")) {
                                adapter.selectAll();
                            } else {
                                adapter.deselectAll();
                            }
                        }
                        break;
                    case R.id.btn_query_change:
                        // Either test alone detects an empty selection. With no rows picked, only
                        // a toast shows and no dialog opens.
                        if (selectedList.isEmpty() || selectedList.size() == 0) {
                            presenter.showToast("未选择要修改的车票");
                        } else {
                            presenter.showBindDialog(new ChangeSZTDialogListener(ChangeSZTActivity.this));
                        }
                        break;
                }
            }
        }, R.id.btn_choose_all, R.id.btn_query_change);
    }
}
