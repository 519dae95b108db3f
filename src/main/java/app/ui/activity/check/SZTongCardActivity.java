/*
 * Booking screen that pays with a card number bound to the user. initViews requests the user's
 * details, which fill in the current card number, requests a notice that is shown as HTML, and
 * reads the trip fields from the intent. The bind button opens a dialog, and onBindResult adopts
 * pendingSztNo as the card number only when the bind succeeds. The book button requires cardBound
 * and then sends the order; on success, handleOrderResult stores the order locally and opens
 * MainActivity. In every reply handler here, returnCode 500 is the success case.
 */
package app.ui.activity.check;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.LoginBean;
import zxzs.ppgj.bean.OrderBean.JsonMainOrderBean;
import zxzs.ppgj.bean.OrderBean.MainOrderBean;
import zxzs.ppgj.bean.OrderBean.SonOrderBean;
import zxzs.ppgj.bean.SZTCardBean;
import zxzs.ppgj.bean.UserDetailBean;
import zxzs.ppgj.db.OrderDao;
import app.request.RequestFactory;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DateStringUtils;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.*;

public class SZTongCardActivity extends
		BasePresenterActivity<SZTongCardVu> {
	public Handler handler = new SZTongCardHandler(this);
	private String sztNo;// 深圳通卡号
	private String date;// 日期
	private String lineId;// 线路id
	private String vehTime;// 车辆时间
	private String startTime;// 车次发班时间
	private String onStationId;// 上车站点id
	private String offStationId;// 下车站点id
	private String tradePrice;
	private String payType;// 支付方式，3是深圳通
	String pendingSztNo;// 待绑定的深圳通卡号
	/**
	 * Set true by a successful bind or by user details that contain a card number, and set false
	 * by a failed bind; the book button checks it.
	 */
	boolean cardBound;// 记录当前是否已绑定卡号，用于判断是否可以预订

	/**
	 * The payType sent is the orderfrom argument (3 from the book button), not the payType field
	 * read from the intent. Message 101 is sent first, even when sztNo is empty and no request
	 * follows.
	 */
	private void createOrder(int orderfrom) {
		Message message = Message.obtain();
		message.what = 101;
		handler.sendMessage(message);
		if (!TextUtils.isEmpty(sztNo)) {

			com.b.a.c.f params = new com.b.a.c.f();
			params.a("userId",
					PrefsHelper.getString(this.context, "userid"));
			params.a("userName",
					PrefsHelper.getString(this.context, "userphone"));
			params.a("keyCode",
					PrefsHelper.getString(this.context, "keycode"));
			params.a("saleDates", date);
			params.a("lineId", lineId);
			params.a("vehTime", vehTime);
			params.a("startTime", startTime);
			params.a("onStationId", onStationId);
			params.a("offStationId", offStationId);
			params.a("tradePrice", tradePrice);
			params.a("payType", orderfrom + "");
			params.a("sztNo", sztNo);

			com.b.a.a_2 http = new com.b.a.a_2();
			http.a(10000L);
			http.a(com.b.a.c.b.d.POST,
					"https://booking-server.example/order/phone/create", params,
					new SZTongCardRequestCallback(this));
		}
	}

	void handleNoticeResult(String result) {
		LoginBean loginBean = GsonUtils.fromJson(this, result,
				LoginBean.class);
		if (loginBean == null) {
			return;
		}
		// The notice body is loaded as HTML only on code 500; other codes, or an unparsable reply,
		// change nothing.
		if (loginBean.returnCode == 500) {
			String data = loginBean.returnData;

			try {
				presenter.loadHtml(data);
			} catch (Exception e) {
				CrashReporter
						.uploadErrorLog(this, "SZTongCardActivity", e);
			}

		}

	}

	void handleOrderResult(String result) {
		// Hides the loading view before parsing, so it is also hidden when the reply cannot be
		// parsed.
		hideLoading();

		JsonMainOrderBean mainOrder = GsonUtils.fromJson(this, result,
				JsonMainOrderBean.class);
		if (mainOrder == null) {
			return;
		} else if (mainOrder.returnCode == 500) {
			presenter.showToast("预订成功");
			ToastUtils.showToast("预订成功，请按时乘坐",this);

			MainOrderBean main = null;
			if (mainOrder.returnData != null) {
				main = mainOrder.returnData.main;
			}

			OrderDao db = new OrderDao(SZTongCardActivity.this);

			List<SonOrderBean> sonOrderList = db.querySonOrders();
			// A null list from the database ends the method before the order is stored or the
			// screen changes.
			if (sonOrderList == null) {
				return;
			}
			// Keeps one stored order per line and time. With 3 stored child orders and none
			// matching, the order is inserted at i = 2. A match on lineId and vehTime deletes that
			// line's orders, inserts the new order and stops the loop.
			if (sonOrderList.size() == 0) {
				db.insertMainOrder(main);
			} else {
				for (int i = 0; i < sonOrderList.size(); i++) {
					String oldLineId = sonOrderList.get(i).getLineId()
							.toString();
					String oldVehTime = sonOrderList.get(i).getVehTime();
					if (oldLineId.equals(lineId)
							&& oldVehTime.equals(vehTime)) {
						db.deleteByLineId(lineId);
						db.insertMainOrder(main);
						break;
					}
					if ((sonOrderList.size() - 1) == i) {
						db.insertMainOrder(main);
					}
				}
			}

			Intent intent = new Intent(SZTongCardActivity.this,
					MainActivity.class);
			intent.putExtra("order", 0);
			startActivity(intent);
			finish();
		} else {

			// A failed booking only shows the server's message and stays on this screen.
			ToastUtils.showToast(mainOrder.returnInfo, this);
		}

	}

	@Override
	protected void bindViews() {

		presenter = new SZTongCardVu(this);

	}

	@Override
	protected void initViews() {
		loadUserDetail();
		loadNotice();
		readIntent();
	}

	@Override
	protected void initData() {
		presenter.setTitle("深圳通卡预订");
		presenter.setClickListeners(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_sztong_change:
					presenter.showBindDialog(new SZTongCardInputListener(SZTongCardActivity.this));
					break;
				case R.id.btn_sztong_book:
					// Booking is blocked until a card is known to be bound.
					if (!cardBound){
						presenter.showToast("卡号不能为空");
						return;
					}

					createOrder(3);
					break;

				default:
					break;
				}

			}
		}, R.id.btn_sztong_book, R.id.btn_sztong_change);


	}

	private void readIntent() {
		Intent newIntent = getIntent();
		date = newIntent.getStringExtra("date");
		lineId = newIntent.getStringExtra("lineId");
		vehTime = newIntent.getStringExtra("vehTime");
		startTime = newIntent.getStringExtra("startTime");
		if (startTime != null) {
			// Strips the colons from the departure time, so "07:30" becomes "0730".
			startTime = startTime.replace(":", "");
		}

		onStationId = newIntent.getStringExtra("onStationId");
		offStationId = newIntent.getStringExtra("offStationId");
		tradePrice = newIntent.getStringExtra("tradePrice");
		payType = newIntent.getStringExtra("payType");
	}

	/**
	 * 处理绑定深圳通卡的结果
	 */
	final void onBindResult(String result) {
		// Hides the loading area before parsing, so it is also hidden when the reply cannot be
		// parsed.
		loadingArea.setVisibility(View.INVISIBLE);
		SZTCardBean bean = GsonUtils.fromJson(this, result, SZTCardBean.class);

		if (bean == null){
			return;
		}
		else if (bean.returnCode == 500) {
			presenter.setChangeText("修改");
			presenter.showToast("绑定成功");
			// The number typed in the dialog becomes the active card number only on success; on
			// failure, sztNo keeps its previous value.
			presenter.setCardNo(pendingSztNo);
			sztNo = pendingSztNo;
			cardBound = true;
		} else {
			presenter.showToast(bean.returnInfo);
			cardBound = false;
		}

	}

	/**
	 * 提交深圳通卡号
	 */
	final void bindCard(String sztNo) {
		addRequest(RequestFactory.createSztSetInfo(sztNo,
				new SZTongCardSetInfoCallback(this, context), context));
	}

	private void loadNotice() {
		addRequest(RequestFactory.createSztNotice(
				new SZTongCardNoticeCallback(this, context), context));
	}

	final void onUserDetailLoaded(String result) {
		UserDetailBean bean = GsonUtils.fromJson(this, result,
				UserDetailBean.class);
		if (bean == null)
			return;
		if (bean.returnCode == 500) {

			if (bean.returnData != null) {
				// When the reply has no returnData, sztNo keeps its current value, which is then
				// shown and decides between the "修改" and "绑定" labels.
				sztNo = bean.returnData.sztNo;
			}
			presenter.setCardNo(sztNo);
			if (!TextUtils.isEmpty(sztNo)) {
				presenter.setChangeText("修改");
				// An empty number leaves cardBound unchanged rather than setting it to false.
				cardBound = true;
			} else {
				presenter.setChangeText("绑定");
			}

		}
	}

	private void loadUserDetail() {

		// Today's date as yyyyMMdd, passed through DateStringUtils.encode before the request.
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyyMMdd");
		String ticketDate = df.format(new Date(System.currentTimeMillis()));
		String sendDate = DateStringUtils.encode(ticketDate);
		addRequest(RequestFactory.createCustomerDetail(sendDate,
				new SZTongCardUserDetailCallback(this, context), context));
	}

}
