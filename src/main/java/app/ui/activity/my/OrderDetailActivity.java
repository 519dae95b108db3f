/*
 * Shows one order and its per-day tickets, and routes the buttons to buying again, refunding,
 * paying, cancelling or changing the card. initData reads the URL and id from the intent and
 * requests the detail. The loaded JSON fills orderData and dayTickets, which the list adapter, the
 * cancel checks and the pay flow all read afterwards. Button state is chosen from payType and
 * status in showOrderDetail. filterCancellableSeconds then enables refund only when some unused or
 * unpaid day departs more than 30 minutes from now. Paying first rechecks the order on the server
 * and only then offers the two pay channels.
 */
package app.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.OrderDetailListAdapter;
import zxzs.ppgj.bean.LoginBean;
import zxzs.ppgj.bean.OrderAndSecondBean;
import zxzs.ppgj.bean.OrderBean.CheckOrderBean;
import zxzs.ppgj.bean.OrderBean.OrderListBean;
import zxzs.ppgj.pay.ShareDialogHelper;
import app.request.RequestFactory;
import app.ui.activity.check.BuyActivity;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import app.utils.WxPayHelper;
import zxzs.ppgj.vu.ActivityVu.OrderDetailVu;

public class OrderDetailActivity extends BasePresenterActivity<OrderDetailVu> {

    public Handler handler = new OrderDetailHandler(this);
    /**
     * Set only by onOrderDetailLoaded, and every button action reads it, so they depend on a
     * detail load having succeeded.
     */
    OrderListBean.ReturnData orderData;
    private String url;
    String orderId;
    private OrderDetailListAdapter adapter;
    /**
     * The order's per-day tickets. This same list object backs the adapter, so status changes made
     * in onPayResult appear after notifyDataSetChanged without a reload.
     */
    private List<OrderListBean.SecondList> dayTickets;

    @Override
    protected void bindViews() {
        presenter = new OrderDetailVu(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        readIntentAndLoad();
        // One listener serves all five button ids passed after it; an exception in any branch is
        // reported through CrashReporter instead of escaping the click.
        presenter.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    switch (view.getId()) {
                        case R.id.btn_buy:
                            startBuyActivity();
                            break;
                        case R.id.btn_refund:
                            Intent refundIntent = new Intent(OrderDetailActivity.this, ReturnTicketActivity.class);
                            // The whole order goes as "mOrder", the key ReturnTicketActivity reads
                            // back with getSerializableExtra.
                            refundIntent.putExtra("mOrder", orderData);
                            startActivity(refundIntent);
                            break;
                        case R.id.btn_order_detail_pay:
                            payOrder();
                            break;
                        case R.id.btn_order_detail_cancel:
                            onCancelClicked();
                            break;
                        case R.id.btn_change_sztong:
                            Intent changeIntent = new Intent(OrderDetailActivity.this, ChangeSZTActivity.class);
                            // The card change screen gets only the order id, not the order object.
                            changeIntent.putExtra("id", orderId);
                            startActivity(changeIntent);
                    }
                } catch (Exception e) {
                    CrashReporter.uploadErrorLog(context,"OrderDetailActivity",e);
                }
            }
        }, R.id.btn_buy, R.id.btn_order_detail_pay, R.id.btn_order_detail_cancel, R.id.btn_refund, R.id.btn_change_sztong);
    }

    private void readIntentAndLoad() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        orderId = intent.getStringExtra("id");
        // A missing or empty "url" extra falls back to the fixed second-level detail endpoint;
        // either way the same order id is sent with it.
        if (TextUtils.isEmpty(url)) {
            loadOrderDetail("https://slb.transit.example/order/phone/main/second/detail", orderId);
        } else {
            loadOrderDetail(url, orderId);
        }
    }

    /**
     * Marks every day ticket status "2" (not yet ridden, per the legend in showOrderDetail),
     * switches the buttons to the refundable state and refreshes the list in place. Channel 1 or 2
     * sets the pay-way label; any other value leaves the label unchanged.
     */
    public void onPayResult(int channel) {
        for (OrderListBean.SecondList item : dayTickets) {
            item.status = "2";
        }
        presenter.showStateRefundable();
        adapter.notifyDataSetChanged();
        presenter.getPayDialog().dismiss();
        if (channel == 1) {  //支付宝支付
            presenter.setPayWay("支付方式：支付宝");
        } else if (channel == 2)
            presenter.setPayWay("支付方式：微信支付");
    }

    @Override protected void onPause() {
        super.onPause();
        // Both the presenter and its pay dialog may be null here, so both are checked before
        // dismissing.
        if(presenter!=null&&presenter.getPayDialog()!=null)
            presenter.getPayDialog().dismiss();
    }

    private void loadOrderDetail(String url, String orderId) {
        // Loading is shown before the request is queued; the response comes back through
        // OrderDetailCallback.
        showLoading();
        addRequest(RequestFactory.createDynamicUrl(orderId, url, new OrderDetailCallback(this, context), context));
    }

    final void onOrderDetailLoaded(String json) {
        DebugLog.info(json);
        OrderAndSecondBean base = GsonUtils.fromJson(this, json, OrderAndSecondBean.class);
        // A null parse result returns early, so orderData, dayTickets and the buttons keep
        // whatever an earlier load set.
        if (base == null) return;
        //显示订单总的数据
        orderData = base.returnData;
        dayTickets = orderData.secondList;
        showOrderDetail(orderData, dayTickets);
        // Runs after showOrderDetail, so its refund enablement is applied on top of the button
        // state chosen there.
        filterRefundableSeconds();
    }

    private void filterRefundableSeconds() {
        //过滤第二层列表显示未用的和待付款的
        List<OrderListBean.SecondList> mData = new ArrayList<>();
        for (OrderListBean.SecondList secondList : orderData.secondList) {
            // Status "2" is not yet ridden and "0" is unpaid, per the legend in showOrderDetail;
            // other days cannot be refunded or cancelled.
            if (secondList.status.equals("2") || secondList.status.equals("0")) {
                mData.add(secondList);
            }
        }
        filterCancellableSeconds(mData);
    }

    private void filterCancellableSeconds(List<OrderListBean.SecondList> mData) {
        List<OrderListBean.SecondList> cancelableList = new ArrayList<>();
        // Minute precision: the first ten characters of runDate as yyyy?MM?dd plus vehTime as HHmm
        // build a twelve-digit string such as "…0830" for 08:30.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm");
        Date currentTime = new Date();
        // Now is formatted and parsed back so seconds drop off and both times compare in whole
        // minutes.
        String nowText = sf.format(currentTime);
        DebugLog.info("currentTime" + nowText);
        for (OrderListBean.SecondList secondList : mData) {
            if (Integer.parseInt(secondList.status) == 2 || Integer.parseInt(secondList.status) == 0) {
                try {
                    DebugLog.info(secondList.runDate + secondList.vehTime);
                    // Takes characters 0–3, 5–6 and 8–9 of runDate, so any single separator works;
                    // a shorter string throws and the catch skips that day.
                    String dateTime = secondList.runDate.substring(0, 4)
                            + secondList.runDate.substring(5, 7)
                            + secondList.runDate.substring(8, 10) + secondList.vehTime;
                    Date departDate = sf.parse(dateTime);
                    Date nowDate = sf.parse(nowText);
                    Long millisLeft = departDate.getTime() - nowDate.getTime();
                    DebugLog.info(millisLeft + "ss");
                    long minute = millisLeft / 60000;
                    DebugLog.info("minute" + minute);
                    //30分钟内禁止取消
                    if (minute > 30) {
                        DebugLog.info("距离乘车还有30分钟以上");
                        cancelableList.add(secondList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        DebugLog.info(cancelableList.size() + "mData.size(");
        // Refund is enabled when at least one day is still over 30 minutes away; for payType "3"
        // the buttons are also enlarged.
        if (cancelableList == null || cancelableList.size() == 0) {
            presenter.setRefundEnabled(false);
        } else if (cancelableList.size() > 0) {
            presenter.setRefundEnabled(true);
            if (orderData.payType.equals("3")) {
                presenter.enlargeButtons();
            }

        }
    }

    /**
     * For payType "3" a dialog asks whether to cancel every booked day. Yes goes to
     * requestCancelOrder; no opens CancelTicketActivity with the whole order so days can be picked
     * one by one. Other pay types go straight to requestCancelOrder without asking.
     */
    final void onCancelClicked() {
        //判断订单是否为深圳通订单
        if ("3".equals(orderData.payType)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否取消全部预约天数？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestCancelOrder();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(OrderDetailActivity.this, CancelTicketActivity.class);
                    i.putExtra("mOrder", orderData);
                    startActivity(i);
                }
            });
            builder.show();

        } else {
            requestCancelOrder();
        }
    }

    final void requestCancelOrder() {
        // A payType "3" order with an unused or unpaid day leaving within 15 minutes is not
        // cancelled whole: the user is sent to pick days in CancelTicketActivity and warned by a
        // toast. Otherwise the cancel request is sent with the order id and an empty second
        // argument.
        if (orderData.payType.equals("3") && hasTicketWithinFifteenMinutes()) {
            Intent i = new Intent(OrderDetailActivity.this, CancelTicketActivity.class);
            i.putExtra("mOrder", orderData);
            startActivity(i);
            ToastUtils.showToast("发车前15分钟禁止取消当天的预订", context);
        } else {
            addRequest(RequestFactory.createOrderCancel(orderData.id, "", new OrderCancelCallback(this, context), context));
        }
    }

    //是否包含未使用的15分钟内的车票
    private boolean hasTicketWithinFifteenMinutes() {
        // Same minute-level arithmetic as filterCancellableSeconds, but over all dayTickets and
        // with the opposite test. Returns true on the first status "2" or "0" day fewer than 15
        // minutes out, which includes days that have already departed (negative minutes).
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm");
        Date currentTime = new Date();
        String nowText = sf.format(currentTime);
        DebugLog.info("currentTime" + nowText);
        for (OrderListBean.SecondList secondList : dayTickets) {

            //如果车票待乘车判断时间
            if (Integer.parseInt(secondList.status) == 2 || Integer.parseInt(secondList.status) == 0) {
                try {
                    DebugLog.info(secondList.runDate + secondList.vehTime);
                    String dateTime = secondList.runDate.substring(0, 4)
                            + secondList.runDate.substring(5, 7)
                            + secondList.runDate.substring(8, 10) + secondList.vehTime;
                    Date departDate = sf.parse(dateTime);
                    Date nowDate = sf.parse(nowText);
                    Long millisLeft = departDate.getTime() - nowDate.getTime();
                    DebugLog.info(millisLeft + "");
                    long minute = millisLeft / 60000;
                    DebugLog.info("minute" + minute);
                    //15分钟内禁止取消
                    if (minute < 15) {
                        return true;
                    }
                } catch (Exception e) {
                    // A day whose date cannot be parsed is skipped, so it never blocks cancelling.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    final void payOrder() {
        // The order is rechecked on the server before any payment starts; onCheckOrderResult then
        // decides between closing and showing the pay dialog.
        addRequest(RequestFactory.createOrderMainDetail(orderData.id, new CheckOrderCallback(this, context), context));
    }

    final void startBuyActivity() {
        // Reopens booking for the same line and stations, prefilled from this order, with
        // startTime "0830" shown as "08:30" and the first day ticket's originalPrice as the price.
        // An empty secondList or a short startTime throws, and the error is reported instead of
        // leaving the screen.
        try {
            Intent i = new Intent();
            i.setClass(context, BuyActivity.class);
            i.putExtra("vehTime", orderData.vehTime);
            i.putExtra("onStationId", orderData.onStationId);
            i.putExtra("offStationId", orderData.offStationId);
            i.putExtra("lineId", orderData.lineId);
            i.putExtra("lineNo", orderData.lineNo);
            i.putExtra("startTime", orderData.startTime.substring(0, 2)
                    + ":" + orderData.startTime.substring(2, 4));
            i.putExtra("tv_distance", orderData.mileage);
            i.putExtra("tv_duration", orderData.needTime);
            i.putExtra("tv_starting_point", orderData.onStationName);
            i.putExtra("tv_ending_point", orderData.offStationName);
            i.putExtra("tv_price", orderData.secondList.get(0).originalPrice + "元");
            startActivity(i);
            // The detail screen closes once the buy screen has started.
            finish();
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this,"OrderDetailActivity",e);
        }

    }


    final void onOrderCancelled(String json) {
        handleBaseResponse(json);
    }

    /**
     * returnCode 500 is the success code here. Both branches toast returnInfo, but only success
     * starts ReturnToOrderThread with this activity; a null parse shows nothing at all.
     */
    private void handleBaseResponse(String json) {
        DebugLog.info(json);
        LoginBean base = GsonUtils.fromJson(this, json, LoginBean.class);
        if (base != null) {
            if (base.returnCode == 500) {//修改成功
                ToastUtils.showToast(base.returnInfo, this);
                new ReturnToOrderThread(this).start();
            } else {
                ToastUtils.showToast(base.returnInfo, this);
            }
        }
    }

    private void showOrderDetail(OrderListBean.ReturnData data, List<OrderListBean.SecondList> dayTickets) {
        // The adapter wraps the same dayTickets list that onPayResult later edits.
        adapter = new OrderDetailListAdapter(this, dayTickets);
        presenter.setDetailAdapter(adapter);
        // startTime is stored as HHmm, so "0830" is shown as "08:30".
        String startTime = data.startTime.substring(0, 2) + ":" + data.startTime.substring(2, 4);
        String mileage = data.mileage;
        String needTime = data.needTime;
        String tradePrice = data.tradePrice + "元";
        String onStationName = data.onStationName;
        String offStationName = data.offStationName;

        String originalPrice = "原价：" + data.originalPrice + "元";
        String mainNo = "订单编号：" + data.mainNo;
        String orderTime = "下单时间：" + data.orderTime;
        String lineNo = data.lineNo;
        String payType = "";
        String payPrice;
        // payType "3" shows the amount as payable rather than paid; types "4" and "5" override it
        // to 0 further down.
        if (data.payType.equals("3")) {
            payPrice = "应付款：" + data.tradePrice + "元";
        } else {
            payPrice = "实付款：" + data.tradePrice + "元";
        }
        if (data.payType.equals("1")) {
            payType = "支付宝";
        } else if (data.payType.equals("2")) {
            payType = "微信支付";
        } else if (data.payType.equals("3")) {
            payType = "深圳通";
        } else if (data.payType.equals("4")) {
            payPrice="实付款：0元";
            payType = "其他证件";
        } else if (data.payType.equals("5")) {
            payPrice="实付款：0元";
            payType = "免费乘坐次数";
        }
        // An unknown payType leaves the channel name blank after this prefix.
        payType = "支付方式：" + payType;
        presenter.setOrderInfo(startTime, mileage, needTime, tradePrice, onStationName, offStationName, originalPrice, payPrice, mainNo, orderTime,lineNo,payType);
        if (data.payType.equals("3")) {
            //0 未付款 1 已支付 2 未乘车 3已乘车 4已使用
            if (data.status.equals("2")) {//深圳通待乘车订单，只一个退票按钮
                presenter.showStateRefundOnly();

            } else if (data.status.equals("1") || data.status.equals("3")) {//有消费记录，不能退票和取消
                presenter.showStateNoAction();

            } else {//其余的有取消和退票按钮
                presenter.showStateCancelable();
                presenter.enlargeButtons();
            }
        } else {//除深圳通外的其余支付方式
            // A status outside the values matched below calls no state method, so the buttons stay
            // as the layout left them.
            if (data.status.equals("2")) {//已支付确未乘车的只有一个退票按钮
                presenter.showStateRefundOnly();

            } else if (data.status.equals("0")) {//未付款的只有付款按钮
                presenter.showStatePayable();


            } else if (data.status.equals("1")) {//已支付确未使用
                presenter.showStateBought();

            } else if (data.status.equals("3") || data.status.equals("4")) {//已使用和已乘车的是去买票
                presenter.showStateBought();
            }
        }
    }

    private void startWxPay(OrderListBean.ReturnData returnData) {
        // amount in fen, rounded to avoid floating point truncation
        String payMoney = "" + (int) Math.round(Double.parseDouble(returnData.tradePrice) * 100);
        DebugLog.info(payMoney);
        String title = returnData.secondList.size() + "天车票";
        WxPayHelper h = WxPayHelper.getInstance(this, this, 4);
        h.startPay(title, payMoney, returnData.mainNo, returnData.orderTime);
    }

    private void startAlipay(OrderListBean.ReturnData returnData) {
        ShareDialogHelper h = ShareDialogHelper.getInstance(this, 4);
        // Unlike the other channel, the amount here is passed as the tradePrice string in yuan,
        // not converted to fen.
        String payMoney = returnData.tradePrice;
        String title = "车票";
        String desc = returnData.secondList.size() + "天车票";
        String orderNo = returnData.mainNo;
        h.startPay(title, desc, payMoney, orderNo);
    }

    void onCheckOrderResult(String json) {
        DebugLog.info(json);
        // Parsed with a plain Gson, not GsonUtils, so there is no null return to check here. A
        // nonzero status means the order is already paid and the screen closes. Status 0 shows the
        // pay dialog, whose two buttons each start one channel with the loaded orderData and then
        // dismiss it.
        CheckOrderBean base = new Gson().fromJson(json, CheckOrderBean.class);
        if (base.returnData.getStatus() != 0) {//支付成功
            finish();
        } else {
            presenter.showPayDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAlipay(orderData);
                    presenter.getPayDialog().dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWxPay(orderData);
                    presenter.getPayDialog().dismiss();
                }
            });
        }
    }
}
