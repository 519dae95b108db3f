/*
 * Builds the bus search screen: origin and destination pickers, a line-number field and a hot-tag
 * area, which the query button turns into an Intent for the search results screen. Origin and
 * destination are kept as "lng,lat" strings with display and area names. They are filled by picker
 * results in onActivityResult or, for the origin, by a location fix. onCreateView runs setup once:
 * initViews, setupListeners, loadContent, then startLocating; later calls reuse the cached view.
 * Locating is bounded by a 12 s Runnable timeout and stopped on pause, swap and origin delete.
 * onResume reloads adverts, and may re-locate, after more than 30 whole minutes away.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.HotTagGridAdapter;
import zxzs.ppgj.bean.HotTagBean;
import app.request.BaseRequest;
import app.request.RequestFactory;
import app.ui.activity.check.PositionActivity;
import app.ui.activity.check.PositionQueryActivity;
import app.ui.activity.check.SearchResultActivity;
import zxzs.ppgj.ui.base.BaseHeadFragment;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import zxzs.ppgj.view.AdvertPageLvView;
import zxzs.ppgj.view.BuyTicketFLView;

/**
 * Search screen with three tabs (address, line number, hot). The Runnable side is the 12 s
 * location timeout posted by startLocating().
 */
public class BuyTicketFragment extends BaseHeadFragment implements
		View.OnClickListener, AMapLocationListener, Runnable {

	RelativeLayout advertLayout;
	ImageView advertImage;
	private LinearLayout hotTabLayout, lineNoTabLayout, addressTabLayout;
	private TextView hotTabText, lineNoTabText, addressTabText, alwaysLineText;

	private boolean lineCheckMode = false;

	/**
	 * 缓存起点，终点相关信息,进入位置选择页面时传递参数,或删除文本框时设空
	 */
	String onLngLat;
	/**
	 * Destination as "lng,lat", e.g. "113.3,23.1"; set to an empty string when the destination is
	 * deleted or reset on a long resume.
	 */
	private String offLngLat;
	/**
	 * Set only from picker results; a location fix fills onLngLat but leaves startPlaceName as it
	 * was.
	 */
	private String startPlaceName, endPlaceName;
	Button startPlaceButton;
	private Button endPlaceButton, queryBusButton;
	private TextView noLineText;
	private EditText lineNoEdit;
	private ImageView buyTicketImage, startDeleteImage, endDeleteImage;
	ImageView lineNoDeleteImage;
	private BuyTicketFLView myTicketView;
	private AdvertPageLvView advertView;
	
	private View createdView;
	/**
	 * Last data handed to onActivityResult, null if the picker returned none; onResume reads it to
	 * keep a fresh pick, then clears it.
	 */
	private Intent lastResultIntent;

	@Override
	protected void onMenuItemSelected(int index, String label) {
		// Shows a debug toast with the selected index and label.
		ToastUtils.showToast("index : " + index + "lable : " + label,
				getActivity());
	}

	// 搜索相关参数
	private AMapLocation location;
	/**
	 * Null while not locating; startLocating sets it and stopLocating clears it.
	 */
	private com.amap.api.location.f locationManager = null;
	/**
	 * Used here only to post the location timeout, which is this fragment's own run().
	 */
	private Handler handler = new Handler();

	// 高亮
	private void highlightText(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.check_tab_tv_press));
	}

	private void highlightLayout(LinearLayout linearLayout) {
		linearLayout.setBackgroundColor(getResources().getColor(R.color.check_tab_bg_press));
	}

	// 正常
	private void unhighlightText(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.check_tab_tv_normal));
	}

	private void unhighlightLayout(LinearLayout linearLayout) {
		linearLayout.setBackgroundColor(getResources().getColor(R.color.check_tab_bg_normal));
	}

	// 热点视图操作
	private GridView hotGridView;
	private PopupWindow popupWindow;

	private HotTagGridAdapter hotTagAdapter;
	/**
	 * Package-visible so HotTagClickListener can set it after showing the popup; onResume
	 * dismisses the popup and resets it.
	 */
	boolean hotPopupOpened = false;
	
	/**
	 * Pause and resume times truncated to whole minutes, compared in onResume.
	 */
	private Date lastPauseTime, lastResumeTime;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择起点
		case R.id.btn_start_place:
			// No origin yet opens the query screen; otherwise the position screen opens seeded
			// with the current name and coordinates. Both use request code 333, which
			// onActivityResult maps to the origin.
			if (TextUtils.isEmpty(onLngLat)) {
				Intent intent = new Intent(getActivity(),
						PositionQueryActivity.class);
				intent.putExtra("type", 333);
				startActivityForResult(intent, 333);
			} else { // 已有起点信息
				Intent intent = new Intent(getActivity(), PositionActivity.class);
				intent.putExtra("placeName", startPlaceName);
				intent.putExtra("LngLat", onLngLat);
				intent.putExtra("type", 333);
				startActivityForResult(intent, 333);
			}
			break;
		// 选择终点
		case R.id.btn_end_place:
			// Mirrors the origin branch with request code 555, which onActivityResult maps to the
			// destination.
			if (TextUtils.isEmpty(offLngLat)) {
				Intent intent = new Intent(getActivity(),
						PositionQueryActivity.class);
				intent.putExtra("type", 333);
				startActivityForResult(intent, 555);
			} else { // 已有终点信息
				Intent intent = new Intent(getActivity(), PositionActivity.class);
				intent.putExtra("placeName", endPlaceName);
				intent.putExtra("LngLat", offLngLat);
				intent.putExtra("type", 555);
				startActivityForResult(intent, 555);
			}
			break;
		// 查询
		case R.id.btn_query_bus:
			String startPlace = startPlaceButton.getText().toString();
			String endPlace = endPlaceButton.getText().toString();
			String num = lineNoEdit.getText().toString();
			// Needs at least one of origin, destination or line number; e.g. only the number "12"
			// passes and is sent alongside whatever coordinates are held, possibly unset.
			if (TextUtils.isEmpty(onLngLat) && TextUtils.isEmpty(offLngLat)
					&& TextUtils.isEmpty(num))
				ToastUtils.showToast("至少输入一个查询条件", getActivity());
			else {
				// In line-number mode an empty number is rejected even when coordinates are set.
				if (lineCheckMode && TextUtils.isEmpty(num)) {
					ToastUtils.showToast("请输入线路编号", getActivity());
				} else {
					Intent intent = new Intent(getActivity(),
							SearchResultActivity.class);
					// Coordinates go as "lng,lat" strings and names as button texts, so after a
					// location fix startName is "我的位置".
					intent.putExtra("onLngLat", onLngLat);
					intent.putExtra("offLngLat", offLngLat);
					intent.putExtra("mode", "LngLat");
					intent.putExtra("startName", startPlace);
					intent.putExtra("endName", endPlace);
					intent.putExtra("lineNo", num);
					intent.putExtra("onAdName", onAdName);
					intent.putExtra("offAdName", offAdName);
					startActivity(intent);
				}
			}
			break;
		// 删除线路段的输入
		case R.id.iv_lineNo:
			try {
				lineNoEdit.setText("");
				lineNoDeleteImage.setVisibility(View.GONE);
			} catch (Exception e) {
				CrashReporter.uploadErrorLog(getActivity(),
						"BuyTicketFragment", e);
			}
			break;
		// 快速交换起终点
		case R.id.iv_buy_ticket:
			// Locating is stopped before the swap because onLocationChanged writes the origin
			// fields being swapped.
			try {
				// 停止定位
				stopLocating();
				String start = startPlaceButton.getText().toString();
				String end = endPlaceButton.getText().toString();
				startPlaceButton.setText(end);
				endPlaceButton.setText(start);
				// Coordinates and area names move with the button texts; startPlaceName and
				// endPlaceName stay where they are.
				String temp = onLngLat;
				onLngLat = offLngLat;
				offLngLat = temp;
				String tempAdName = onAdName;
				onAdName = offAdName;
				offAdName = tempAdName;
				// Delete icons change only when exactly one side had text; e.g. empty start and
				// end "A" become start "A" with its icon shown and the end icon hidden. With both
				// or neither filled, the icons are left unchanged.
				if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
					endDeleteImage.setVisibility(View.GONE);
					startDeleteImage.setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(end) && !TextUtils.isEmpty(start)) {
					startDeleteImage.setVisibility(View.GONE);
					endDeleteImage.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				CrashReporter.uploadErrorLog(getActivity(),
						"BuyTicketFragment", e);
			}
			break;
		// 删除起点
		case R.id.iv_start_delete:
			try {
				startPlaceButton.setText("");
				// Empty coordinates send the next origin tap to the query screen; locating stops
				// since a later fix would refill the origin.
				onLngLat = "";
				startDeleteImage.setVisibility(View.GONE);
				stopLocating();
			} catch (Exception e) {
				CrashReporter.uploadErrorLog(getActivity(),
						"BuyTicketFragment", e);
			}

			break;
		// 删除终点
		case R.id.iv_end_delete:
			try {
				endPlaceButton.setText("");
				// Empty coordinates send the next destination tap to the query screen.
				offLngLat = "";
				endDeleteImage.setVisibility(View.GONE);
			} catch (Exception e) {
				CrashReporter.uploadErrorLog(getActivity(),
						"BuyTicketFragment", e);
			}
			break;
		// 关闭广告
		case R.id.iv_advert_close:
			advertLayout.setVisibility(View.GONE);
			break;
		// 地址选项卡点击
		case R.id.tv_check_address:
			showAddressTab();
			break;
		// 线路编号选项卡点击
		case R.id.tv_check_lineNo:
			showLineNoTab();
			break;
		// 热点选项卡点击
		case R.id.tv_check_hot:
			showHotTagTab();
			break;

		}
	}

	private void showHotTagTab() {
		highlightText(hotTabText);
		unhighlightText(addressTabText);
		unhighlightText(lineNoTabText);
		highlightLayout(hotTabLayout);
		unhighlightLayout(addressTabLayout);
		unhighlightLayout(lineNoTabLayout);
		// Re-locates and reloads adverts only when origin coordinates or the picked origin name is
		// missing. Since a location fix never sets startPlaceName, this still runs after a fix.
		// The advert load uses the values held now, before any new fix.
		if (TextUtils.isEmpty(onLngLat) || TextUtils.isEmpty(startPlaceName)) {
			startLocating();
			advertView.load(onLngLat, startPlaceName, requestQueue);
		}
		advertView.setVisibility(View.VISIBLE);
	}

	private void showLineNoTab() {
		// Hides the address rows and swap icon; the typed number is kept.
		lineCheckMode = true;
		highlightText(lineNoTabText);
		unhighlightText(addressTabText);
		unhighlightText(hotTabText);
		highlightLayout(lineNoTabLayout);
		unhighlightLayout(addressTabLayout);
		unhighlightLayout(hotTabLayout);
		advertView.setVisibility(View.GONE);
		lineCheckLayout.setVisibility(View.VISIBLE);
		startLayout.setVisibility(View.GONE);
		endLayout.setVisibility(View.GONE);
		buyTicketImage.setVisibility(View.GONE);
	}

	private void showAddressTab() {
		// Leaving line-number mode also clears the typed number and hides its delete icon.
		lineCheckMode = false;
		highlightText(addressTabText);
		unhighlightText(lineNoTabText);
		unhighlightText(hotTabText);
		highlightLayout(addressTabLayout);
		unhighlightLayout(lineNoTabLayout);
		unhighlightLayout(hotTabLayout);
		advertView.setVisibility(View.GONE);
		lineCheckLayout.setVisibility(View.GONE);
		startLayout.setVisibility(View.VISIBLE);
		endLayout.setVisibility(View.VISIBLE);
		buyTicketImage.setVisibility(View.VISIBLE);
		lineNoEdit.setText("");
		lineNoDeleteImage.setVisibility(View.GONE);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			try {
				this.location = location;
				Double geoLat = location.getLatitude();
				Double geoLng = location.getLongitude();
				// Built with Double.toString, e.g. latitude 39.9 and longitude 116.4 give
				// "116.4,39.9"; the button shows the fixed "我的位置" rather than a place name.
				onLngLat = geoLng + "," + geoLat;
				startPlaceButton.setText("我的位置");
				// 起点可删除
				startDeleteImage.setVisibility(View.VISIBLE);
				if (this.location == null) {
					stopLocating();
				}
			} catch (Exception e) {
				CrashReporter.uploadErrorLog(getActivity(),
						"BuyTicketFragment", e);
			}
		}
	}

	private String onAdName;
	private String offAdName;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Recorded before the null check, so a picker returning no data resets it to null;
		// onResume runs right after and reads it.
		lastResultIntent = data;
		if (data != null) {
			try {
				String name = data.getStringExtra("place");
				// Missing coordinates default to 0, giving "0.0,0.0".
				Double wgLat = data.getDoubleExtra("latitude", 0);
				Double wgLng = data.getDoubleExtra("longitude", 0);
				String adName = data.getStringExtra("adName");
				// resultCode is not checked, so any returned data updates a side: 333 is the
				// origin and 555 the destination; other codes change nothing.
				if (requestCode == 333) {
					startPlaceName = name;
					startPlaceButton.setText(startPlaceName);
					onLngLat = wgLng + "," + wgLat;
					onAdName = adName;
					startDeleteImage.setVisibility(View.VISIBLE);
				}
				if (requestCode == 555) {
					endPlaceName = name;
					endPlaceButton.setText(endPlaceName);
					offLngLat = wgLng + "," + wgLat;
					offAdName = adName;
					endDeleteImage.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				CrashReporter.uploadErrorLog(getActivity(),
						"BuyTicketFragment", e);
			}

		}
	}

	void showHotTagPopup(View anchor) {
		try {
			// Popup and grid are built once and reused. Width is the screen width and height five
			// sixths of screen height with integer division, e.g. 1920/6*5 = 1600.
			if (popupWindow == null) {
				popupView = LayoutInflater.from(getActivity()).inflate(
						R.layout.activity_hot_grid, null);
				hotGridView = (GridView) popupView
						.findViewById(R.id.gv_buy_ticket);
				hotGridView.setVerticalScrollBarEnabled(false);
				popupWindow = new PopupWindow(popupView, getActivity()
						.getWindowManager().getDefaultDisplay().getWidth(),
						getActivity().getWindowManager().getDefaultDisplay()
								.getHeight() / 6 * 5);
			}
			// The load is asynchronous, so the adapter below may still wrap an empty sortedHotTags
			// on this open.
			if (hotTags == null || hotTags.size() == 0)
				loadHotTags();

			// Each open builds a new adapter over the shared sortedHotTags list.
			hotTagAdapter = new HotTagGridAdapter(getActivity(), sortedHotTags);
			hotGridView.setAdapter(hotTagAdapter);
			// Dims the activity window to alpha 0.7 behind the popup; the dismiss listener is
			// attached after the try block.
			WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
			lp.alpha = 0.7f;
			getActivity().getWindow().setAttributes(lp);
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// A background drawable together with focus lets the popup receive outside touches and
			// the back key so it can be dismissed.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			int mScreenWidth = getActivity().getWindowManager()
					.getDefaultDisplay().getWidth();
			// Dropped below the anchor and shifted right by a sixteenth of the screen width, e.g.
			// 1080/16 = 67 px.
			popupWindow.showAsDropDown(anchor, mScreenWidth / 16, 0);
		} catch (Exception e) {
			CrashReporter.uploadErrorLog(
					getActivity(), "BuyTicketFragment", e);
		}
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	// 获取热点标签
	private List<HotTagBean.returnData> hotTags = new ArrayList<HotTagBean.returnData>();
	private List<HotTagBean.returnData> sortedHotTags = new ArrayList<HotTagBean.returnData>();

	void parseHotTags(String response) {
		try {
			HotTagBean bean = GsonUtils.fromJson(getActivity(), response,
					HotTagBean.class);
			if (bean != null) {
				// Code 500 replaces both lists and 505 shows returnInfo as a toast. A null bean or
				// any other code leaves the lists as they were.
				if (bean.returnCode == 500) {
					hotTags.clear();
					sortedHotTags.clear();
					hotTags.addAll(bean.returnData);
					// Orders tags by sortNum matched against the strings "1" up to the list size.
					// E.g. sortNum "2","1","5" with size 3 gives "1","2", and "5" is dropped for
					// exceeding the size. Tags sharing a number are all kept, in list order.
					for (int i = 1; i <= hotTags.size(); i++) {
						for (int j = 0; j < hotTags.size(); j++) {
							if (hotTags.get(j).sortNum.equals("" + i))
								sortedHotTags.add(hotTags.get(j));
						}
					}
				} else if (bean.returnCode == 505) {
					ToastUtils.showToast(bean.returnInfo,
							getActivity());
				}
			}
		} catch (Exception e) {
			CrashReporter.uploadErrorLog(getActivity(),
					"BuyTicketFragment", e);
		}
	}

	private void initViews(View layout) {
		try {
			startPlaceButton = (Button) layout.findViewById(R.id.btn_start_place);
			endPlaceButton = (Button) layout.findViewById(R.id.btn_end_place);
			queryBusButton = (Button) layout.findViewById(R.id.btn_query_bus);
			lineNoEdit = (EditText) layout.findViewById(R.id.et_lineNo);

			addressTabText = (TextView) layout
					.findViewById(R.id.tv_check_address);
			lineNoTabText = (TextView) layout
					.findViewById(R.id.tv_check_lineNo);
			hotTabText = (TextView) layout.findViewById(R.id.tv_check_hot);

			addressTabLayout = (LinearLayout) layout
					.findViewById(R.id.ll_check_address);
			lineNoTabLayout = (LinearLayout) layout
					.findViewById(R.id.ll_check_lineNo);
			hotTabLayout = (LinearLayout) layout
					.findViewById(R.id.ll_check_hot);

			noLineText = (TextView) layout.findViewById(R.id.tv_noline);
			startLayout = (RelativeLayout) layout.findViewById(R.id.rl_start);
			endLayout = (RelativeLayout) layout.findViewById(R.id.rl_end);
			lineCheckLayout = (RelativeLayout) layout
					.findViewById(R.id.rl_line_check);

			lineNoDeleteImage = (ImageView) layout.findViewById(R.id.iv_lineNo);
			buyTicketImage = (ImageView) layout
					.findViewById(R.id.iv_buy_ticket);
			alwaysLineText = (TextView) layout
					.findViewById(R.id.tv_always_line);
			advertView = (AdvertPageLvView) layout
					.findViewById(R.id.view_advert);
			// Runs after every view it touches is found, so the screen opens on the address tab
			// with line-number mode off.
			showAddressTab();

			startDeleteImage = (ImageView) layout
					.findViewById(R.id.iv_start_delete);
			endDeleteImage = (ImageView) layout.findViewById(R.id.iv_end_delete);
			layout.findViewById(R.id.iv_advert_close).setOnClickListener(this);
			advertImage = (ImageView) layout.findViewById(R.id.iv_advert);
			advertImage.setOnClickListener(this);
			advertLayout = (RelativeLayout) layout.findViewById(R.id.fl_advert);

			// 设置点击事件
			startDeleteImage.setOnClickListener(this);
			endDeleteImage.setOnClickListener(this);
			buyTicketImage.setOnClickListener(this);
			lineNoDeleteImage.setOnClickListener(this);

			lineNoEdit.addTextChangedListener(lineNoWatcher);
			myTicketView = (BuyTicketFLView) layout.findViewById(R.id.btf_my);

		} catch (Exception e) {
			CrashReporter.uploadErrorLog(getActivity(),
					"BuyTicketFragment", e);
		}

	}

	private void startLocating() {
		// If getting or starting the manager throws, the error is reported and no timeout is
		// posted.
		try {
			// 获取定位管理器
			locationManager = com.amap.api.location.f
					.a(getActivity());
			locationManager.a("lbs", 2000L, 10.0F,
					this);
			handler.postDelayed(this, 12000L);// 设置超过12秒还没有定位到就停止定位
		} catch (Exception e) {
			CrashReporter.uploadErrorLog(getActivity(),
					"BuyTicketFragment", e);
		}
	}

	private void loadContent() {
		// Ticket view, adverts and hot tags load independently; only adverts and hot tags go
		// through requestQueue here.
		myTicketView.load(requestQueue);
		loadAdverts();
		loadHotTags();
	}

	// 获取热点
	private void loadHotTags() {
		BaseRequest request = RequestFactory.createLabelData(
				new HotTagCallback(this, context), context);
		// Without a request queue the request is dropped and the hot tags stay as they were.
		if (requestQueue != null) {
			requestQueue.add(request);
		}
	}

	private View popupView;

	private void setupListeners() {
		try {
			// Registers HotTagClickListener as the header's right-image click handler.
			setRightImage(R.drawable.img_hot_tag, new HotTagClickListener(this));
			/** textView选项卡点击 **/
			startPlaceButton.setOnClickListener(this);
			endPlaceButton.setOnClickListener(this);
			queryBusButton.setOnClickListener(this);
			addressTabText.setOnClickListener(this);
			lineNoTabText.setOnClickListener(this);
			hotTabText.setOnClickListener(this);
		} catch (Exception e) {
			CrashReporter.uploadErrorLog(getActivity(),
					"BuyTicketFragment", e);
		}
	}

	public Handler callbackHandler = new BuyTicketHandler(this);

	// 线路编号通用变量
	private RelativeLayout startLayout;
	private RelativeLayout endLayout;
	private RelativeLayout lineCheckLayout;

	// 线路编号框的TextWatcher
	private TextWatcher lineNoWatcher = new LineNoTextWatcher(this);

	// 获取广告数据
	private void loadAdverts() {
		DebugLog.warn("advert");
		// The result is handled by AdvertCallback; the request is queued only when requestQueue
		// exists.
		BaseRequest request = RequestFactory.createAdvertData(2, 2,
				new AdvertCallback(this), context);
		if (requestQueue != null) {
			requestQueue.add(request);
		}
	}

	@Override
	public void onLocationChanged(Location arg0) {

	}

	/**
	 * Safe to call repeatedly. Clearing the field makes the next startLocating() obtain a new
	 * manager.
	 */
	private void stopLocating() {
		if (locationManager != null) {
			locationManager.a(this);
			locationManager.a();
		}
		locationManager = null;
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void run() {
		// 超时仍未定位到则停止定位
		if (location == null) {
			// location is assigned only in onLocationChanged and never cleared here, so once any
			// fix has arrived a later timeout leaves locating running.
			stopLocating();
		}
	}

	private boolean paused = false;

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		try {
			stopLocating();
			// Formatting then parsing drops seconds, so pause and resume compare in whole minutes.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			lastPauseTime = sdf.parse(sdf.format(new Date()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Returning to the screen closes a hot-tag popup that was open when the user left.
			if (hotPopupOpened) { // 热点开始加载后销毁，热点点击处，有勾选。
				popupWindow.dismiss();
				hotPopupOpened = false;
			}
			DebugLog.info("resume");
			myTicketView.refresh();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			lastResumeTime = sdf.parse(sdf.format(new Date()));
			if (lastPauseTime != null) {
				// E.g. paused at 10:00:59 (kept as 10:00) and resumed at 10:31:00 gives 31
				// minutes, which passes the check; exactly 30 does not.
				Long time = lastResumeTime.getTime() - lastPauseTime.getTime();
				Long afterTime = time / (60 * 1000);
				if (afterTime > 30) {// 大于30分钟
					// Keeps a choice a picker just returned; otherwise locating restarts and the
					// destination is cleared. Adverts reload either way.
					if (lastResultIntent == null) {
						startLocating();
						endPlaceButton.setText("");
						offLngLat = "";
						endDeleteImage.setVisibility(View.GONE);
					}
					loadAdverts();
				}
				// Cleared only when a pause time exists, so not on the first resume.
				if (lastResultIntent != null)
					lastResultIntent = null;
			}
		} catch (Exception e) {
			DebugLog.error(e.toString());
			CrashReporter.uploadErrorLog(getActivity(),
					"BuyTicketFragment", e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.info("MainInfoFragment  --->  onCreateView");
		// On later calls the cached view is detached from its old parent and returned, skipping
		// setup, loading and locating.
		if (createdView != null) {
			// 防止onCreateView被调用时重建Fragment View
			ViewGroup parent = (ViewGroup) createdView.getParent();
			if (parent != null) {
				parent.removeView(createdView);
			}
		} else {
			super.onCreateView(inflater, container, savedInstanceState);
			createdView = inflater.inflate(
					R.layout.fragment_buy_ticket, container, false);
			// The view returned by addContent replaces the inflated one and is used for all
			// lookups.
			createdView = addContent(createdView);

			// 控件初始化
			initViews(createdView);
			setTitle("查询");
			setupListeners();
			loadContent();
			// Locating starts last, after the views its callback writes to exist.
			startLocating();// 获取位置信息
		}

		return createdView;
	}

}
