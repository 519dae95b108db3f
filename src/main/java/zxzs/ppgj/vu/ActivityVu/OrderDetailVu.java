/*
 * Lays out an order detail page: init binds fields for trip times, stations, amounts, payment
 * method and order number, setOrderInfo fills them, and a detail list takes its adapter
 * separately. The host chooses which action buttons appear by calling a showState method, each
 * giving refund, buy, pay and cancel a fixed visibility combination. A payment dialog built on
 * demand wires two rows to caller listeners and hides the other two. Every setter dereferences
 * views found in bindViews, so init must run first.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zxzs.ppgj.R;
import app.adapter.OrderDetailListAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class OrderDetailVu extends BaseVu {

	/**
	 * Rows of the latest pay dialog, reassigned on each showPayDialog call.
	 */
	private RelativeLayout alipayLayout;
	private RelativeLayout wechatPayLayout;
	/**
	 * Null until showPayDialog first runs, so getPayDialog returns null before then.
	 */
	AlertDialog payDialog;
	AlertDialog.Builder payDialogBuilder;

	/**
	 * 开始时间
	 */
	private TextView startTimeText;
	/**
	 * 距离
	 */
	private TextView distanceText;
	/**
	 * 时间
	 */
	private TextView durationText;
	/**
	 * 价格
	 */
	private TextView priceText;
	/**
	 * 起点站
	 */
	private TextView startingPointText;
	/**
	 * 终点站
	 */
	private TextView endingPointText;
	/**
	 * 乘车提示
	 */
	private TextView ridingTipsText;

	/**
	 * 深圳通改签
	 */
	private Button changeSztongButton;
	/**
	 * 细节列表
	 */
	private ListView detailList;
	/**
	 * 合计
	 */
	private TextView sumText;
	/**
	 * 实付款
	 */
	private TextView realPayText;
	/**
	 * 支付方式
	 */
	private TextView payWayText;
	/**
	 * 订单号
	 */
	private TextView orderIdText;
	/**
	 * 订单时间
	 */
	private TextView orderTimeText;
	private TextView lineNoText;
	/**
	 * Hidden in init together with priceText, and no method here makes either visible again.
	 */
	private TextView rmbText;
	/**
	 * 退款
	 */
	private Button refundButton;
	/**
	 * 购票
	 */
	private Button buyButton;
	/**
	 * 支付
	 */
	private Button payButton;
	/**
	 * 取消预约
	 */
	private Button cancelButton;
	/**
	 * 购票
	 */
	private Button buyTicketButton;

	/**
	 * Only stores the activity; views are looked up later in init.
	 */
	public OrderDetailVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	/**
	 * alipayListener handles the Alipay row and wechatPayListener the WeChat Pay row.
	 * Each call builds a new dialog and
	 * replaces payDialog, so the close icon dismisses whichever dialog was created last.
	 */
	public void showPayDialog(OnClickListener alipayListener, OnClickListener wechatPayListener) {
		payDialogBuilder = new AlertDialog.Builder(activity);
		View view = View.inflate(activity, R.layout.layout_buy_select, null);
		alipayLayout = (RelativeLayout) view.findViewById(R.id.rl_alipay);
		wechatPayLayout = (RelativeLayout) view.findViewById(R.id.rl_wecharpay);
		// The card and other payment rows are looked up only to hide them and are not kept.
		RelativeLayout cardpayLayout = (RelativeLayout) view.findViewById(R.id.rl_cardpay);
		RelativeLayout otherpayLayout = (RelativeLayout) view.findViewById(R.id.rl_otherpay);
		ImageView delImg = (ImageView) view.findViewById(R.id.img_zhifu_del);
		delImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				payDialog.dismiss();
			}
		});
		alipayLayout.setOnClickListener(alipayListener);
		wechatPayLayout.setOnClickListener(wechatPayListener);
		cardpayLayout.setVisibility(View.GONE);// 藏
		otherpayLayout.setVisibility(View.GONE);// 藏
		payDialogBuilder.setView(view);
		// Lets the back key close the dialog as well as the close icon.
		payDialogBuilder.setCancelable(true);
		payDialog = payDialogBuilder.create();
		payDialog.show();

	}

	/**
	 * Overwrites only the payment method text; setOrderInfo writes the same view, so whichever
	 * runs last wins.
	 */
	public void setPayWay(String payWay) {
		payWayText.setText(payWay);

	}

	/**
	 * Copies each string straight into its view in argument order; price goes to priceText even
	 * while init keeps it invisible, and ridingTipsText is not touched here.
	 */
	public void setOrderInfo(String start, String distance, String duration, String price, String startStation, String endStation,
			String sum, String realPay, String orderId, String orderTime, String lineNo, String payWay) {
		this.startTimeText.setText(start);
		this.distanceText.setText(distance);
		this.durationText.setText(duration);
		this.priceText.setText(price);
		this.startingPointText.setText(startStation);
		this.endingPointText.setText(endStation);
		this.sumText.setText(sum);
		this.realPayText.setText(realPay);
		this.payWayText.setText(payWay);
		this.orderIdText.setText(orderId);
		this.orderTimeText.setText(orderTime);
		this.lineNoText.setText(lineNo);
	}

	public void setDetailAdapter(OrderDetailListAdapter adapter) {
		detailList.setAdapter(adapter);
	}

	/**
	 * Changes only whether refund is clickable, not its visibility, so a showState call that shows
	 * refund can be paired with false to show it disabled.
	 */
	public void setRefundEnabled(boolean b) {
		refundButton.setEnabled(b);
	}

	@Override
	public void init() {
		activity.setTitle("订单详情");
		activity.setBackClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		// Views must be bound before the visibility changes below, which would otherwise hit null
		// fields.
		bindViews();
		rmbText.setVisibility(View.INVISIBLE);
		priceText.setVisibility(View.INVISIBLE);
		// No other method shows this button again.
		buyTicketButton.setVisibility(View.GONE);

	}

	/**
	 * Fetches all views from rootView; the start date and line labels are only hidden and not
	 * kept, and the SZTong change button starts hidden until enlargeButtons shows it.
	 */
	private void bindViews() {
		this.startTimeText = (TextView) rootView.findViewById(R.id.tv_start_time);
		this.distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
		this.durationText = (TextView) rootView.findViewById(R.id.tv_duration);
		this.priceText = (TextView) rootView.findViewById(R.id.tv_price);
		this.startingPointText = (TextView) rootView.findViewById(R.id.tv_starting_point);
		this.endingPointText = (TextView) rootView.findViewById(R.id.tv_ending_point);
		this.ridingTipsText = (TextView) rootView.findViewById(R.id.tv_riding_tips);
		this.buyTicketButton = (Button) rootView.findViewById(R.id.btn_buy_ticket);
		this.changeSztongButton = (Button) rootView.findViewById(R.id.btn_change_sztong);
		this.detailList = (ListView) rootView.findViewById(R.id.lv_order_detail);
		this.sumText = (TextView) rootView.findViewById(R.id.tv_sum);
		this.realPayText = (TextView) rootView.findViewById(R.id.tv_real_pay_count);
		this.payWayText = (TextView) rootView.findViewById(R.id.tv_pay_way);
		this.orderIdText = (TextView) rootView.findViewById(R.id.tv_order_id);
		this.lineNoText = (TextView) rootView.findViewById(R.id.tv_lineNo);
		this.orderTimeText = (TextView) rootView.findViewById(R.id.tv_order_time);
		TextView startDateText = (TextView) rootView.findViewById(R.id.tv_start_date);
		TextView lineText = (TextView)rootView.findViewById(R.id.tv_line);
		lineText.setVisibility(View.GONE);
		startDateText.setVisibility(View.GONE);
		rmbText = (TextView) rootView.findViewById(R.id.rmb);
		refundButton = (Button) rootView.findViewById(R.id.btn_refund);
		buyButton = (Button) rootView.findViewById(R.id.btn_buy);
		payButton = (Button) rootView.findViewById(R.id.btn_order_detail_pay);
		cancelButton = (Button) rootView.findViewById(R.id.btn_order_detail_cancel);
		changeSztongButton.setVisibility(View.GONE);
	}

	public AlertDialog getPayDialog() {
		return payDialog;

	}

	/**
	 * Each showState method sets all four of refund, buy, pay and cancel, so the last one called
	 * decides them: refund and buy here.
	 */
	public void showStateRefundable() {
		refundButton.setVisibility(View.VISIBLE);
		buyButton.setVisibility(View.VISIBLE);
		payButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);

	}

	/**
	 * Only buy stays visible.
	 */
	public void showStateBought() {
		refundButton.setVisibility(View.GONE);
		buyButton.setVisibility(View.VISIBLE);
		payButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);

	}

	/**
	 * Pay and cancel only, for an order still awaiting payment.
	 */
	public void showStatePayable() {
		refundButton.setVisibility(View.GONE);
		buyButton.setVisibility(View.GONE);
		payButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows the SZTong change button and sets three buttons to 14; the single-argument setTextSize
	 * reads the value as sp. Refund and pay keep their sizes.
	 */
	public void enlargeButtons() {
		changeSztongButton.setVisibility(View.VISIBLE);
		changeSztongButton.setTextSize(14f);
		cancelButton.setTextSize(14f);
		buyButton.setTextSize(14f);

	}

	/**
	 * Buy and cancel, with cancel relabelled and riding tips shown; no other method resets the
	 * label or hides the tips, so both stay after switching state.
	 */
	public void showStateCancelable() {
		refundButton.setVisibility(View.GONE);
		buyButton.setVisibility(View.VISIBLE);
		payButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText("取消预订");
		ridingTipsText.setVisibility(View.VISIBLE);
	}

	/**
	 * Same button set as showStateBought.
	 */
	public void showStateNoAction() {
		refundButton.setVisibility(View.GONE);
		buyButton.setVisibility(View.VISIBLE);
		payButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	/**
	 * Same buttons as showStateRefundable, with riding tips also shown.
	 */
	public void showStateRefundOnly() {
		payButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		refundButton.setVisibility(View.VISIBLE);
		// 购票Button
		buyButton.setVisibility(View.VISIBLE);
		ridingTipsText.setVisibility(View.VISIBLE);
	}
}
