/*
 * Lets the user pick travel days for one bus line and departure on a calendar of the current
 * month, or the next month near month end, then creates an order and sends it down a payment path.
 * onCreate calls findViews, initData, setupViews and setListeners in that order: intent extras and
 * today's date fill the fields, then the free-ride count and the displayed month's remaining
 * tickets are requested. Their JSON responses are parsed by handleFreeNumResult and
 * handleSurplusTickets, which fill ticketsByMonth and priceByDate for the CalendarAdapter.
 * toggleDate flips one day and keeps selectedDates and totalPrice in step. The buy button chains
 * validateFreeNum, checkDepartedTrips, showPayDialog and startPay; handleOrderResult then hands
 * the created main order to a payment helper or to MainActivity and stores it through OrderDao.
 */
package app.ui.activity.check;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.FreeCertificateStateBean;
import zxzs.ppgj.bean.OrderBean.JsonMainOrderBean;
import zxzs.ppgj.bean.OrderBean.MainOrderBean;
import zxzs.ppgj.bean.OrderBean.SonOrderBean;
import zxzs.ppgj.bean.SZTFreeNumBean;
import zxzs.ppgj.bean.TicketResultBean;
import zxzs.ppgj.db.OrderDao;
import zxzs.ppgj.pay.ShareDialogHelper;
import app.request.RequestFactory;
import zxzs.ppgj.ui.activity.MainActivity;
import app.ui.activity.my.FreeCertificateActivity;
import app.ui.activity.my.OrderDetailActivity;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.CrashReporter;
import app.utils.DateStringUtils;
import app.utils.DebugLog;
import app.utils.DoubleMath;
import app.utils.GsonUtils;
import app.utils.MonthLength;
import app.utils.ToastUtils;
import app.utils.WxPayHelper;
import zxzs.ppgj.view.CustomDialog;
import zxzs.ppgj.view.adapter.CalendarAdapter;

/**
 * Clicks on the month arrows, the free-ride checkbox, the add-trip link, the buy button and the
 * rows of the payment chooser all arrive at the single onClick switch below.
 */
public class BuyActivity extends BaseHeadActivity
        implements View.OnClickListener { // 日历控件的
    /**
     * Months between the displayed calendar and today's month; the navigation methods keep it at 0
     * or 1, and both getDisplayYearMonth and every CalendarAdapter read it.
     */
    private int monthOffset = 0;
    private int yearOffset = 0;
    GestureDetector gestureDetector = null;
    CalendarAdapter calendarAdapter = null;//日历控件对象
    private ViewFlipper flipper = null;
    private GridView gridView = null; //gridview
    /**
     * Today's year, month and day as unpadded numbers, set once by initToday and left at 0 if that
     * fails.
     */
    private int currentYear = 0;
    private int currentMonthNum = 0;
    private int currentDay = 0;
    private String todayString = "";
    /**
     * Passed to the month navigation methods, which insert the new grid at index monthStep + 1 of
     * the flipper.
     */
    private int monthStep = 0;
    /**
     * Free rides left, set by handleFreeNumResult; validateFreeNum compares it with the number of
     * selected days.
     */
    private int freeNum;
    private boolean hasNavigated = false;
    /**
     * 只能显示当前月的区间
     */
    private boolean canBrowseMonth = true;
    private String distance;
    private String duration;
    private String startingPoint;
    private String endingPoint;
    private String price;
    private String vehTime = "";
    private String lineId = "";
    private String lineNo;
    List<LinearLayout> layoutList = new ArrayList<LinearLayout>();
    /**
     * Outer keys are yyyyMM and inner keys two-digit days; loadCalendar drops a month's entry
     * before refetching it and handleSurplusTickets puts a new one.
     */
    Map<String, Map<String, TicketInfo>> ticketsByMonth = new HashMap<String, Map<String, TicketInfo>>();//月份=》日期=》余票信息
    /**
     * Keys are MMdd, month plus two-digit day with no year, the same four characters toggleDate
     * cuts from a yyyyMMdd selection; values are price strings parsed with Double.parseDouble.
     */
    private Map<String, String> priceByDate = new HashMap<String, String>();//日期=》票价
    /**
     * This list object is handed to every CalendarAdapter built here.
     */
    private List<String> selectedDates = new ArrayList<String>();//所有的勾选日期，格式为yyyyMMdd
    private boolean payStarted = false;
    /**
     * Payment type of the last startPay call; handleOrderResult branches on it, with 1 and 2 going
     * to the two payment helpers and 4 and 5 to MainActivity.
     */
    private int orderType;
    private boolean hasDeparted;
    /**
     * Main order from the last order response with code 500; restartWithType forwards its id.
     */
    private MainOrderBean mainOrder;

    private String onStationId;
    private String offStationId;
    /**
     * Departure time from the intent in HH:mm form, which checkDepartedTrips parses; startPay
     * rewrites it in place to four digits such as 0730.
     */
    private String startTime;
    /**
     * 每月加载的进度条
     */
    private ProgressBar pbBuy;
    public Handler handler = new BuyMessageHandler(this);

    // 日历控件
    private TextView tvCurrentMonth;
    private ImageView ivPrevMonth;
    private ImageView ivNextMonth;
    public TextView tvStartTime;
    public TextView tvDistance;
    public TextView tvDuration;
    public TextView tvStartingPoint;
    public TextView tvEndingPoint;
    private TextView tvApplyNumber;
    public TextView tvPrice;

    CheckBox cbSztFreeNum;
    private TextView tvFreeSurplus;

    public TextView tvLineNo;
    /**
     * Sum of the first six cell heights measured by adjustGridHeight; initGridView applies it to
     * grids built later, and 0 means not measured yet.
     */
    private int gridHeight;
    /**
     * yyyyMMdd bounds of the last ticket request; handleSurplusTickets reads beginDate to know
     * which day the first returned price belongs to.
     */
    String beginDate;
    private String endDate;
    private TextView tvDays;
    private TextView tvCounts;
    private TextView tvApply;
    private Button btnBuy;
    /**
     * Sum of the prices of all selected days, rebuilt by toggleDate and sent as text with the
     * order.
     */
    private double totalPrice;//总票价
    private AlertDialog.Builder alertBuilder;
    private AlertDialog alertDialog;

    /**
     * The order matters: views must be found before initData starts the free-ride request whose
     * result writes into them, and initToday must run before setupViews builds the calendar from
     * today's date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        findViews();
        initData();
        setupViews();
        setListeners();
    }

    protected void findViews() {
        tvLineNo = (TextView) findViewById(R.id.tv_lineNo);//线号
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);//发车时间
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvStartingPoint = (TextView) findViewById(R.id.tv_starting_point);
        tvEndingPoint = (TextView) findViewById(R.id.tv_ending_point);
        tvApplyNumber = (TextView) findViewById(R.id.tv_apply_number);
        tvApplyNumber.setVisibility(View.INVISIBLE);
        tvPrice = (TextView) findViewById(R.id.tv_price);

        cbSztFreeNum = (CheckBox) findViewById(R.id.cb_SZT_free_num);
        cbSztFreeNum.setEnabled(false);
        tvFreeSurplus = (TextView) findViewById(R.id.tv_free_surplus);

        TextView rmb = (TextView) findViewById(R.id.rmb);
        tvPrice.setVisibility(View.VISIBLE);
        rmb.setVisibility(View.VISIBLE);

        pbBuy = (ProgressBar) findViewById(R.id.pb_buy);

        tvCurrentMonth = (TextView) findViewById(R.id.currentMonth);//选择的月份
        ivPrevMonth = (ImageView) findViewById(R.id.prevMonth);//上月
        ivNextMonth = (ImageView) findViewById(R.id.nextMonth);//下月

        btnBuy = (Button) findViewById(R.id.btn_buy);
        tvDays = (TextView) findViewById(R.id.tv_days);
        tvCounts = (TextView) findViewById(R.id.tv_counts);
        tvApply = (TextView) findViewById(R.id.tv_apply);
    }

    protected void initData() {
        readIntentExtras();
        initToday();
        loadFreeNum();
    }

    /**
     * Request code 38 is the one readIntentExtras uses to open the order detail page; on return
     * the displayed month's tickets are fetched again, whatever the result code.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 38) {
            loadCalendar();
        }
    }

    /**
     * 读取上个页面传过来的参数
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        vehTime = intent.getStringExtra("vehTime");

        /**
         * 登车站id
         */
        onStationId = intent.getStringExtra("onStationId");

        /**
         * 下车站id
         */
        offStationId = intent.getStringExtra("offStationId");

        /**
         * 线路id
         */
        lineId = intent.getStringExtra("lineId");

        /**
         * 发车时间
         */
        startTime = intent.getStringExtra("startTime");

        /**
         * 距离
         */
        distance = intent.getStringExtra("tv_distance");

        /**
         * 用时
         */
        duration = intent.getStringExtra("tv_duration");

        /**
         * 起点
         */
        startingPoint = intent.getStringExtra("tv_starting_point");

        /**
         * 终点
         */
        endingPoint = intent.getStringExtra("tv_ending_point");

        /**
         * 价格
         */
        price = intent.getStringExtra("tv_price");

        /**
         * 班车线号
         */
        lineNo = intent.getStringExtra("lineNo");

        /**
         * 类型，为1时打开订单详情页面
         */
        int type = intent.getIntExtra("type", 0);

        /**
         * 主订单id
         */
        String mainId = intent.getStringExtra("mainId");

        // With type 1, as set by restartWithType, the order detail page opens on top of this one
        // straight away for the main order id passed in.
        if (type == 1) {
            Intent i = new Intent(this, OrderDetailActivity.class);
            i.putExtra("id", mainId);
            i.putExtra("url",
                    "https://slb.transit.example/order/phone/main/second/detail");
            startActivityForResult(i, 38);
        }

    }

    /**
     * Formats now with the unpadded pattern yyyy-M-d and splits on hyphens, so the 5th gives
     * currentDay 5, not 05; any failure is reported and leaves the fields at 0.
     */
    private void initToday() {
        try {
            Date dt = new Date();
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-M-d");
            todayString = sDateFormat.format(dt);
            currentYear = Integer.parseInt(todayString.split("-")[0]);
            currentMonthNum = Integer.parseInt(todayString.split("-")[1]);
            currentDay = Integer.parseInt(todayString.split("-")[2]);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "BuyActivity", e);
        }
    }

    /**
     * 当前页面显示的年月，与偏移后的结果相关
     *
     * @return 格式为yyyyMM
     */
    private String getDisplayYearMonth() {
        int displayYear, displayMonth;
        // sumMonth is today's month plus the offset, and a positive multiple of 12 must map to
        // December of the year before the division's result. Example: month 12 with offset 1 gives
        // 13, so the year rises by one and the month is 1; month 12 with offset 0 gives 12, so the
        // year stays and the month is 12.
        int sumMonth = currentMonthNum + monthOffset;
        if (sumMonth > 0) {
            if (sumMonth % 12 == 0) {
                displayYear = currentYear + sumMonth / 12 - 1;
                displayMonth = 12;
            } else {
                displayYear = currentYear + sumMonth / 12;
                displayMonth = sumMonth % 12;
            }
        } else {
            // Zero or negative sums count back from the previous year: a sum of 0 gives
            // currentYear - 1 and month 12, and -1 gives currentYear - 1 and month 11.
            displayYear = (currentYear - 1) + sumMonth / 12;
            displayMonth = sumMonth % 12 + 12;
            if (displayMonth % 12 == 0) {

            }
        }
        String displayYearString = String.valueOf(displayYear);
        String displayMonthString = String.valueOf(displayMonth);
        // Pads the month to two digits so the result is always yyyyMM, the form used as a
        // ticketsByMonth key.
        if (displayMonthString.length() == 1) {
            displayMonthString = "0" + displayMonthString;
        }
        return displayYearString + displayMonthString;
    }

    /**
     * Builds a new GridView on every call; the navigation methods add it to the flipper and remove
     * the old one. Seven columns hold one week per row.
     */
    private void initGridView() {
        LinearLayout.LayoutParams gridViewLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Display display = getWindowManager().getDefaultDisplay();
        // 屏幕长宽
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // Reuses the height adjustGridHeight measured for the first grid, so grids built for other
        // months get the same height.
        if (gridHeight != 0) {
            gridViewLP.height = gridHeight;
        }

        gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        gridView.setVerticalSpacing(20);
        if (screenWidth == 720 && screenHeight == 1280) { // 分辨率
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除gridview边框
        // This 1-pixel vertical spacing is what adjustGridHeight adds per measured cell.
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        // Touches go to BuyTouchListener and taps on days to BuyDateClickListener, both built with
        // this activity.
        gridView.setOnTouchListener(new BuyTouchListener(this));
        gridView.setOnItemClickListener(new BuyDateClickListener(this));
        gridView.setLayoutParams(gridViewLP);
    }

    /**
     * 验证深圳通免费次数，返回是否可以直接进入下一步
     *
     * @return true 可以进入下一步 false 不能进入下一步
     */
    private boolean validateFreeNum() {
        // Acts only while the free-ride box is checked; otherwise returns true. An empty selection
        // unchecks the box, shows a toast and returns false, and more selected days than remaining
        // free rides shows a dialog and returns false. Example: freeNum 3 with 5 days selected
        // blocks, freeNum 5 with 3 days passes.
        boolean result = true;
        if (cbSztFreeNum.isChecked()) {
            int buyNum = selectedDates.size();
            if (buyNum > 0) {
                if (freeNum > 0) {
                    if (freeNum < buyNum) {
                        final CustomDialog dialog = new CustomDialog(this, "",
                                "您的免费次数为" + freeNum + "次\n已超出勾选的乘坐天数", "halfbutton");
                        dialog.show();
                        dialog.setButtonClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Closing the dialog is handed to BuyDismissListener.
                        dialog.setOnDismissListener(new BuyDismissListener(
                                this));

                        result = false;
                    }
                }
            } else {
                cbSztFreeNum.setChecked(false);
                ToastUtils.showToast("请先选择您要购买的车票", this);
                result = false;
            }
        }
        return result;
    }

    /**
     * 判断是否含有过期班次
     */
    private void checkDepartedTrips() {
        hasDeparted = false;
        // Each selected day is joined with startTime and parsed as yyyyMMddHH:mm, so startTime
        // must still be in HH:mm form; the first day whose departure lies in the past ends the
        // scan.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH:mm");

        Date currentDate = new Date();
        for (String dateStr : selectedDates) {
            try {
                Date date = simpleDateFormat.parse(dateStr + startTime);
                long currentTime = currentDate.getTime();
                long departTime = date.getTime();
                if (currentTime - departTime > 0) {
                    hasDeparted = true;
                    break;
                }
            } catch (Exception e) {
                CrashReporter.uploadErrorLog(this, "BuyActivity", e);
            }
        }
        // A past departure asks for confirmation first; only the positive button leads on to
        // showPayDialog, and the negative one just closes the dialog.
        if (hasDeparted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您所选择的车票中，当天的车已经开出，请确认是否继续购买？");
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    showPayDialog();
                }
            });
            builder.setNegativeButton("", null);
            builder.show();
        } else {
            showPayDialog();
        }
    }

    /**
     * 点击立刻购买按钮后显示的支付选择框
     */
    final void showPayDialog() {
        // With the free-ride box checked no chooser is shown and the order goes straight out as
        // type 5. Otherwise the chooser's four rows and its close icon all call back into onClick,
        // which dismisses alertDialog before acting.
        if (cbSztFreeNum.isChecked()) {
            startPay(5);
        } else {
            alertBuilder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.layout_buy_select, null);
            RelativeLayout rlAlipay = (RelativeLayout) view
                    .findViewById(R.id.rl_alipay);
            RelativeLayout rlWecharpay = (RelativeLayout) view
                    .findViewById(R.id.rl_wecharpay);
            RelativeLayout rlCardpay = (RelativeLayout) view
                    .findViewById(R.id.rl_cardpay);
            RelativeLayout rlOtherpay = (RelativeLayout) view
                    .findViewById(R.id.rl_otherpay);

            ImageView imgOK = (ImageView) view.findViewById(R.id.img_zhifu_del);

            rlAlipay.setOnClickListener(this);
            rlWecharpay.setOnClickListener(this);
            rlCardpay.setOnClickListener(this);
            rlOtherpay.setOnClickListener(this);
            imgOK.setOnClickListener(this);
            alertBuilder.setView(view);
            alertBuilder.setCancelable(true);
            alertDialog = alertBuilder.create();
            alertDialog.show();

        }
    }

    /**
     * 通道切换支付
     */
    private void payWithOther() {
        // Sends today's date, formatted yyyyMMdd and passed through DateStringUtils.encode, to ask
        // for the free-ride certificate state; handleCertificateDetail decides what follows.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String days = DateStringUtils.encode(format.format(new Date()));
        addRequest(RequestFactory.createCertificateDetail(days, new BuyCertificateDetailCallback(this, context), context));
    }

    /**
     * 提交订单
     *
     * @param payType 支付通道编号
     */
    private void startPay(int payType) {
        // payStarted and orderType are set before any request goes out, so handleOrderResult can
        // branch on the type chosen here.
        payStarted = true;
        orderType = payType;
        showLoading();

        //选择的乘车日期列表
        String allDates = "";
        String date = null;
        // Turns each yyyyMMdd entry into yyyy-MM-dd followed by a comma and skips null entries, so
        // two days give yyyy-MM-dd,yyyy-MM-dd once the last comma is cut below.
        for (int x = 0; x < selectedDates.size(); x++) {
            date = selectedDates.get(x);
            if (date == null) {
                continue;
            }

            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            allDates += year + "-" + month + "-" + day + ",";
        }
        // Drops the comma added after the last date.
        allDates = allDates.substring(0, allDates.length() - 1);
        // Removes the colon from an HH:mm time, so 07:30 becomes 0730; a value that is already
        // four characters long is left as is, so a second call does not cut it again.
        if (startTime != null && startTime.length() != 4) {
            startTime = startTime.substring(0, 2) + startTime.substring(3, 5);
        }
        // Type 3 hands the dates, trip ids and totalPrice as text to SZTongCardActivity and closes
        // this page instead of creating the order here.
        if (payType == 3) {
            Intent intent = new Intent(this, SZTongCardActivity.class);
            intent.putExtra("date", allDates);
            intent.putExtra("lineId", lineId);
            intent.putExtra("vehTime", vehTime);
            intent.putExtra("startTime", startTime);
            intent.putExtra("onStationId", onStationId);
            intent.putExtra("offStationId", offStationId);
            intent.putExtra("tradePrice", totalPrice + "");
            intent.putExtra("payType", payType + "");
            startActivity(intent);
            finish();
        } else {
            showLoading();
            // Every other type creates the order on the server, and the response goes to
            // BuyResponseCallback.
            RequestFactory.createOrderCreate(allDates, lineId, vehTime, startTime, onStationId, offStationId, totalPrice + "", payType, "", context, new BuyResponseCallback(this));
        }
    }

    /**
     * 处理购买车票提交订单的响应
     *
     * @param result
     */
    void handleOrderResult(String result) {
        // A returnCode of 500 is treated as success; any other code only shows returnInfo as a
        // toast.
        hideLoading();
        DebugLog.info(result);
        JsonMainOrderBean json = GsonUtils.fromJson(BuyActivity.this, result, JsonMainOrderBean.class);
        if (json.returnCode == 500) {
            mainOrder = json.returnData.main;
            if (orderType == 1) { //支付宝支付
                submitOrderInfo(mainOrder);
            } else if (orderType == 2) { //微信支付
                payForMainOrder(mainOrder);
            } else if (orderType == 4 || orderType == 5) { //免费乘车
                //购票成功，跳转到主页的领取车票
                Intent intent = new Intent(BuyActivity.this, MainActivity.class);
                intent.putExtra("order", 0);
                startActivity(intent);
                finish();
            }
            // Syncs the local copy: stored sub-orders are scanned for one with the same lineId and
            // vehTime. A match deletes every row for that line and inserts the new main order;
            // with no match it is inserted once, after the last entry has been checked, and an
            // empty table inserts it directly.
            OrderDao orderDao = new OrderDao(this);
            List<SonOrderBean> slist = orderDao.querySonOrders();
            if (slist.size() != 0) {//查询子订单，如果有相同订单，把旧的删除，添加新的
                for (int i = 0; i < slist.size(); i++) {
                    String myLine = slist.get(i).getLineId().toString();
                    String myDate = slist.get(i).getVehTime();
                    if (myLine.equals(lineId) && myDate.equals(vehTime)) {
                        if (orderDao != null) {
                            orderDao.deleteByLineId(lineId);
                            orderDao.insertMainOrder(mainOrder);
                        }
                        break;
                    } else if (slist.size() - 1 == i) {
                        if (orderDao != null) {
                            orderDao.insertMainOrder(mainOrder);
                        }
                    }
                }
            } else {//子订单为0时
                orderDao.insertMainOrder(mainOrder);
            }
        } else {
            ToastUtils.showToast(json.returnInfo, this);
        }
    }

    /**
     * 免费次数请求后的回调
     *
     * @param result
     */
    void handleFreeNumResult(String result) {
        // sztFreeNum arrives as a string and is parsed with Integer.valueOf; the checkbox is
        // enabled only when at least one free ride remains, and a null parse result shows an empty
        // toast.
        SZTFreeNumBean json = GsonUtils.fromJson(BuyActivity.this, result, SZTFreeNumBean.class);
        if (json != null) {
            if (json.returnCode == 500) {
                freeNum = Integer.valueOf(json.returnData.sztFreeNum);
                DebugLog.info(freeNum + "");
                tvFreeSurplus.setText(freeNum + "");
                if (freeNum == 0) {
                    cbSztFreeNum.setEnabled(false);
                } else {
                    cbSztFreeNum.setEnabled(true);
                }
            } else {
                ToastUtils.showToast(json.returnInfo, this);
            }
        } else {
            ToastUtils.showToast("", this);
        }
    }

    /**
     * Encodes the request date the same way as payWithOther; an exception while building the
     * request is reported, not thrown.
     */
    private void loadFreeNum() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String days = DateStringUtils.encode(format.format(new Date()));
            addRequest(RequestFactory.createSztFreeNum(days, new BuyFreeNumCallback(this, context), context));
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "BuyActivity", e);
        }
    }

    /*
     * 调用阿里支付接口
     */
    private void submitOrderInfo(MainOrderBean main) {
        // Returns without doing anything if the order or its price, day count or number is
        // missing; otherwise ShareDialogHelper starts payment with an empty product name and the
        // price and day count turned into strings.
        if (main == null || main.getTradePrice() == null || main.getDayNum() == null
                || main.getMainNo() == null) {
            return;
        }
        ShareDialogHelper shareDialog = ShareDialogHelper.getInstance(BuyActivity.this, 3);
        String prodName = "";
        String orderPrice = "" + main.getTradePrice();
        String daynum = "" + main.getDayNum();
        String OrderNo = main.getMainNo();
        shareDialog.startPay(prodName, daynum, orderPrice, OrderNo);
    }

    private void payForMainOrder(MainOrderBean main) {
        if (main == null || main.getTradePrice() == null || main.getDayNum() == null
                || main.getMainNo() == null) {
            return;
        }

        // The price is multiplied by 100 and rounded before being sent, so 12.5 becomes 1250.
        String orderPrice = "" + Math.round(main.getTradePrice() * 100);
        String daynum = main.getDayNum() + "";
        String OrderNo = main.getMainNo();
        String OrderTime = main.getOrderTime();
        WxPayHelper wxPayHelper = WxPayHelper.getInstance(BuyActivity.this, BuyActivity.this,
                3);
        wxPayHelper.startPay(daynum, orderPrice, OrderNo, OrderTime);
    }

    /**
     * 跳转到添加车次页面
     */
    private void openAddCarPage() {
        // startTime may already be in four-digit form here if startPay ran earlier.
        Intent intent = new Intent(this, AddCarActivity.class);
        intent.putExtra("lineId", lineId);
        intent.putExtra("vehTime", vehTime);
        intent.putExtra("startTime", startTime);
        intent.putExtra("onStationId", onStationId);
        intent.putExtra("offStationId", offStationId);
        startActivity(intent);
    }

    /**
     * 切换勾选某一天，并重新计算天数和总票价
     */
    final void toggleDate(String year, String month, String day) {
        // A month that is not two characters long gets one leading zero, and a one-character day
        // gets one, so 3 and 7 become 03 and 07 in the yyyyMMdd key.
        if (month.length() != 2) {
            month = "0" + month;
        }

        if (day.length() == 1) {
            day = "0" + day;
        }

        String dateStr = year + month + day;
        // Tapping a selected day removes it, and tapping an unselected one adds it.
        if (selectedDates != null) {
            if (selectedDates.contains(dateStr)) {
                selectedDates.remove(dateStr);
            } else {
                selectedDates.add(dateStr);
            }

            // The total is rebuilt from zero on every toggle by looking up each selected day's
            // MMdd price in priceByDate and adding with DoubleMath.add2; two days priced 8.5 and 9
            // give 17.5.
            totalPrice = 0;
            for (int x = 0; x < selectedDates.size(); x++) {
                if (priceByDate != null) {
                    String mDate = selectedDates.get(x).substring(4, 8);
                    Double mprice = Double.parseDouble(priceByDate.get(mDate));
                    totalPrice = DoubleMath.add2(totalPrice, mprice);
                }
            }
            tvDays.setText(selectedDates.size() + "");
            tvCounts.setText(totalPrice + "");
        }
    }

    /**
     * 判断某一天是否已被勾选
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    final boolean isDateSelected(String year, String month, String day) {
        // No padding happens here, so month and day must already be two digits, in the form
        // toggleDate stores, for a match.
        String dateStr = year + month + day;
        if (selectedDates != null) {
            return selectedDates.contains(dateStr);
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prevMonth:
                showPreviousMonth(monthStep);
                break;
            case R.id.nextMonth:
                showNextMonth(monthStep);
                break;
            // The result is not used here; in the blocking cases validateFreeNum has already shown
            // its own toast or dialog.
            case R.id.cb_SZT_free_num:
                validateFreeNum();
                break;
            case R.id.tv_apply:
                openAddCarPage();
                break;
            // Buy needs at least one date; then free-ride validation must pass before the
            // departed-trip check, which leads to the payment chooser.
            case R.id.btn_buy:
                if (selectedDates == null || selectedDates.size() == 0) {
                    ToastUtils.showToast("还没有选择需要购票的日期", this);
                    break;
                }

                if (validateFreeNum()) {
                    checkDepartedTrips();
                }
                break;
            case R.id.img_zhifu_del:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.rl_alipay://支付宝
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                startPay(1);
                break;
            case R.id.rl_wecharpay://微信支付
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                startPay(2);
                break;
            case R.id.rl_cardpay:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                startPay(3);
                break;
            // This row does not call startPay itself; payWithOther first asks for the certificate
            // state.
            case R.id.rl_otherpay:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                payWithOther();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from the intent values, builds the first calendar for the current month,
     * and requests that month's tickets.
     */
    protected void setupViews() {
        setTitle("");
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvStartTime.setText(startTime);
        tvDistance.setText(distance);
        tvDuration.setText(duration);
        tvStartingPoint.setText(startingPoint);
        tvEndingPoint.setText(endingPoint);
        tvPrice.setText(price);
        tvLineNo.setText(lineNo);
        tvApply.setOnClickListener(this);

        gestureDetector = new GestureDetector(this, new BuyFlingListener(this));

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Clears the flipper so it holds only the grid added below at index 0.
        flipper.removeAllViews();

        calendarAdapter = new CalendarAdapter(this, this.getResources(),
                monthOffset, yearOffset, currentYear, currentMonthNum,
                currentDay, ticketsByMonth, selectedDates);

        // Browsing to the next month is allowed only when fewer than 7 days of the current month
        // remain: in a 30-day month, day 25 gives 5 and allows it, while day 20 gives 10 and
        // blocks it.
        if (calendarAdapter.daysInMonth - currentDay < 7) {
            canBrowseMonth = true;
        } else {
            canBrowseMonth = false;
        }

        initGridView();
        if (gridView != null) {
            gridView.setAdapter(calendarAdapter);
        }

        // 调用该方法使gridview调整到合适的高度
        adjustGridHeight();

        if (flipper != null) {
            flipper.addView(gridView, 0);
        }

        setMonthTitle(tvCurrentMonth);

        loadCalendar();
    }

    protected void setListeners() {//初始化监听器
        /**
         * prevMonth表示向前切换一个月,nextMonth表示向后切换一个月
         */
        ivPrevMonth.setOnClickListener(this);

        ivNextMonth.setOnClickListener(this);

        btnBuy.setOnClickListener(this);

        cbSztFreeNum.setOnClickListener(this);
    }

    /**
     * 跳转到上一个月份
     */
    void showPreviousMonth(int monthStep) {
        // Going back works only from the next month, offset 1, to the current one, offset 0. A new
        // grid and adapter are built and added after the visible grid, shown with the right-push
        // animation, and the old grid at index 0 is removed so one child stays; then that month's
        // tickets are fetched.
        if (monthOffset == 1) {
            monthOffset--;
            initGridView();
            calendarAdapter = new CalendarAdapter(this, this.getResources(), monthOffset, yearOffset, currentYear, currentMonthNum, currentDay, ticketsByMonth, selectedDates);
            gridView.setAdapter(calendarAdapter);
            int index = monthStep + 1;
            setMonthTitle(tvCurrentMonth);
            if (flipper != null) {
                flipper.addView(gridView, index);
                flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                flipper.showPrevious();
                flipper.removeViewAt(0);
            }
            loadCalendar();
        } else {
            ToastUtils.showToast("暂不支持查询其他月份余票！", this);
        }
    }


    /**
     * 跳到下一个月
     */
    void showNextMonth(int monthStep) {
        // Refused while canBrowseMonth is false. Only offset 0 may move to 1, so at most the month
        // after today is shown; the flipper swap mirrors showPreviousMonth with the left-push
        // animation.
        if (!canBrowseMonth) {
            ToastUtils.showToast("只能查看当前月的余票情况", this);
            return;
        }

        hasNavigated = true;

        if (monthOffset == 0) {
            monthOffset++;
            initGridView();
            calendarAdapter = new CalendarAdapter(this, this.getResources(), monthOffset, yearOffset, currentYear, currentMonthNum, currentDay, ticketsByMonth, selectedDates);
            gridView.setAdapter(calendarAdapter);
            setMonthTitle(tvCurrentMonth);
            int index = monthStep + 1;
            if (flipper != null) {
                flipper.addView(gridView, index);
                flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
                flipper.showNext();
                flipper.removeViewAt(0);
            }
            loadCalendar();
        } else {
            ToastUtils.showToast("暂不支持查询其他月份余票！", this);
        }
    }

    /**
     * Reads year and month from the current adapter, so it must run after calendarAdapter is
     * replaced; with no adapter the title becomes empty.
     */
    public void setMonthTitle(TextView tv) {
        StringBuffer textDate = new StringBuffer();
        if (calendarAdapter != null) {
            textDate.append(calendarAdapter.getShowYear()).append("").append(calendarAdapter.getShowMonth())
                    .append("").append("\t");
        }
        tv.setText(textDate);
    }

    /**
     * 按前6个单元格的高度调整gridview的高度
     */
    public void adjustGridHeight() {
        // Measures the first six cells with unspecified size and adds 1 for each to cover the
        // 1-pixel spacing; cells 50 high give 306. The total is kept in gridHeight for grids built
        // later.
        if (gridView == null) {
            return;
        }
        ListAdapter gridAdapter = gridView.getAdapter();
        if (gridAdapter == null) {
            return;
        }
        gridHeight = 0;
        for (int i = 0; i < 6; i++) {
            View listItem = gridAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            gridHeight += listItem.getMeasuredHeight() + 1;
        }

        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = gridHeight;
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * 处理免费乘车凭证状态返回的结果
     *
     * @param result
     */
    void handleCertificateDetail(String result) {
        // A certificate status of 3 places the order as type 4, and any other status opens
        // FreeCertificateActivity; a code other than 500 or missing data does nothing.
        FreeCertificateStateBean bean = new Gson().fromJson(result, FreeCertificateStateBean.class);
        if (bean.returnCode == 500 && bean.returnData != null) {
            if (bean.returnData.certificateStatus == 3) {
                startPay(4);
            } else {
                Intent intent = new Intent(this, FreeCertificateActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 处理车票余票或者可售状态返回的结果
     *
     * @param result
     */
    void handleSurplusTickets(String result) {
        // prices and tickets are read as comma lists, taken at the same index for one day each
        // from beginDate onward: with beginDate ending in 05, index 0 is day 05 and index 3 is day
        // 08.
        try {
            TicketResultBean ticketBean = GsonUtils.fromJson(BuyActivity.this, result, TicketResultBean.class);
            if (ticketBean != null) {// 判断服务器返回结果
                if (ticketBean.returnCode == 500) {
                    String prices[] = ticketBean.returnData.prices.split(",");
                    String counts[] = ticketBean.returnData.tickets.split(",");


                    // dateStr is the yyyyMM key of the month requested; monthStr and dayStr place
                    // the first returned day.
                    String dateStr = beginDate.substring(0, 6);
                    String monthStr = beginDate.substring(4, 6);
                    String dayStr = beginDate.substring(6, 8);

                    Map<String, TicketInfo> tmpMap = new HashMap<String, TicketInfo>();
                    for (int x = 0; x < prices.length; x++) {
                        TicketInfo ticket = new TicketInfo(this);
                        ticket.price = prices[x];
                        ticket.count = counts[x];
                        tmpMap.put(calcDayString(dayStr, x), ticket);

                        // Prices are also stored under MMdd so toggleDate can total the selection.
                        priceByDate.put(monthStr + calcDayString(dayStr, x), prices[x]);
                    }
                    // The month's map is put as a whole and the adapter refreshed so the calendar
                    // shows the new prices and counts.
                    ticketsByMonth.put(dateStr, tmpMap);
                    calendarAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(ticketBean.returnInfo, this);
                }
            }
        } catch (Exception e) {
            // An error before the put leaves ticketsByMonth without this month, since loadCalendar
            // already removed it.
            CrashReporter.uploadErrorLog(this, "BuyActivity", e);
        }
    }

    /**
     * 以指定类型重新打开本页面
     */
    public void restartWithType(int type) {
        // Relaunches this page with the same extras plus the given type and, when an order exists,
        // its id, then finishes this one; with type 1 the new page opens the order detail straight
        // away.
        Intent i = new Intent(this, BuyActivity.class);
        i.putExtra("vehTime", vehTime);
        i.putExtra("onStationId", onStationId);
        i.putExtra("offStationId", offStationId);
        i.putExtra("lineId", lineId);
        i.putExtra("startTime", startTime);
        i.putExtra("tv_distance", distance);
        i.putExtra("tv_duration", duration);
        i.putExtra("tv_starting_point", startingPoint);
        i.putExtra("tv_ending_point", endingPoint);
        i.putExtra("tv_price", price);
        i.putExtra("type", type);
        i.putExtra("lineNo", lineNo);

        if (mainOrder != null) {
            String mainId = "" + mainOrder.getId();
            i.putExtra("mainId", mainId);
        }

        startActivity(i);
        finish();

    }

    /**
     * Adds dayInc to the numeric day and pads one-digit results: 05 and 3 give 08, and 09 and 4
     * give 13. If dayStr does not parse, the error is reported and the bare offset is used.
     */
    public String calcDayString(String dayStr, int dayInc) {
        try {
            dayInc += Integer.parseInt(dayStr);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "BuyActivity", e);
        }

        String result = "" + dayInc;
        if (result.length() == 1) {
            result = "0" + result;
        }

        return result;
    }

    /**
     * Drops any cached tickets for the displayed month, then requests them from today for the
     * current month or from the 1st for the next month, through the month's last day, with the
     * calendar hidden while the request is pending.
     */
    public void loadCalendar() {
        try {
            String dateStr = getDisplayYearMonth();

            if (ticketsByMonth.containsKey(dateStr)) {
                ticketsByMonth.remove(dateStr);
            }

            String dayStr = "" + currentDay;
            if (dayStr.length() == 1) {
                dayStr = "0" + dayStr;
            }

            // endDate is yyyyMM followed by the value of MonthLength.getDaysInMonth for that
            // month.
            endDate = dateStr + MonthLength.getDaysInMonth(dateStr);
            // The current month starts at today, padded to two digits, so earlier days are not
            // requested; the next month starts at 01.
            if (monthOffset == 0) {
                beginDate = dateStr + dayStr;
            } else {
                beginDate = dateStr + "01";
            }

            showMonthLoading();

            DebugLog.info("lineId" + lineId);
            DebugLog.info("" + vehTime);
            DebugLog.info("beginDate" + beginDate);
            DebugLog.info("endDate" + endDate);
            addRequest(RequestFactory.createSurplusTicket(lineId, vehTime, beginDate, endDate, new BuySurplusTicketCallback(this, context), context));
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "BuyActivity", e);
        }
    }

    /**
     * Shows the spinner, hides the calendar and makes both arrows unclickable, so no second month
     * change starts while a load is pending.
     */
    public void showMonthLoading() {
        if (pbBuy != null) {
            pbBuy.setVisibility(View.VISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(View.INVISIBLE);
        }

        if (ivNextMonth != null) {
            ivNextMonth.setClickable(false);
        }
        if (ivPrevMonth != null) {
            ivPrevMonth.setClickable(false);
        }
    }

    /**
     * Undoes each step of showMonthLoading: spinner hidden, calendar shown, arrows clickable
     * again.
     */
    public void hideMonthLoading() {
        if (pbBuy != null) {
            pbBuy.setVisibility(View.INVISIBLE);
        }
        if (flipper != null) {
            flipper.setVisibility(View.VISIBLE);
        }

        if (ivNextMonth != null) {
            ivNextMonth.setClickable(true);
        }
        if (ivPrevMonth != null) {
            ivPrevMonth.setClickable(true);
        }
    }
}
