/*
 * Sends every payment through WxPayHelper with channel 1 and uses the activity as both context and
 * caller; the private constructor leaves getInstance as the only way to build one.
 */
package zxzs.ppgj.pay;

import android.app.Activity;

import app.utils.WxPayHelper;

/**
 * 支付宝支付：经同一支付接口发起，结果同样由 WXPayEntryActivity 接收（支付方式记为 1 支付宝）
 */
public class ShareDialogHelper {
	private final Activity activity;
	private final int payType;

	private ShareDialogHelper(Activity activity, int payType) {
		this.activity = activity;
		this.payType = payType;
	}

	/**
	 * payType 3：购票页，4：订单详情页
	 */
	public static ShareDialogHelper getInstance(Activity activity, int payType) {
		return new ShareDialogHelper(activity, payType);
	}

	/**
	 * price 以元计
	 */
	public void startPay(String title, String desc, String price, String orderNo) {
		// Title and description are joined with a space into the body; orderTime is passed as
		// null.
		new WxPayHelper(activity, activity, payType, 1).startPay(title + " " + desc, price, orderNo, null);
	}
}
