/*
 * Starts a payment through com.f.a.b.g.c and, just before sending, copies the page type, caller
 * activity and channel into the static fields for the result screen. getInstance fixes channel 2;
 * the public constructor lets callers such as ShareDialogHelper pass 1.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;

import com.f.a.b.g.c;

/**
 * 发起支付；支付结果由 zxzs.ppgj.wxapi.WXPayEntryActivity 接收，并按下面三个静态字段转交
 */
public class WxPayHelper {
	/** 3：购票页 BuyActivity；4：订单详情页 OrderDetailActivity */
	public static int payType;
	/**
	 * Static and overwritten by every startPay, so it holds only the most recent payment's
	 * activity.
	 */
	public static Activity activity;
	/** 成功时交给 OrderDetailActivity.onPayResult 的支付方式：1 支付宝，2 微信支付 */
	public static int channel;

	private final Context context;
	private final Activity payActivity;
	private final int type, payChannel;

	public WxPayHelper(Context context, Activity activity, int payType, int channel) {
		this.context = context;
		this.payActivity = activity;
		this.type = payType;
		this.payChannel = channel;
	}

	public static WxPayHelper getInstance(Context context, Activity activity, int payType) {
		return new WxPayHelper(context, activity, payType, 2);
	}

	/**
	 * body：车票说明，totalFee：金额，orderNo：订单号，orderTime：下单时间
	 */
	public void startPay(String body, String totalFee, String orderNo, String orderTime) {
		// The statics are set before the request goes out so they describe this payment when its
		// result arrives.
		payType = type;
		activity = payActivity;
		channel = payChannel;
		com.f.a.b.d.a_2 request = new com.f.a.b.d.a_2();
		request.orderNo = orderNo;
		request.totalFee = totalFee;
		c.a(context, "YOUR_WECHAT_APP_ID").a(request);
	}
}
