/*
 * Trip detail screen: a map, trip info texts, ticket state controls, a station list inside a
 * sliding drawer, and a riding section. init sets the title and back action and then calls
 * initViews, which finds every view, so every public method needs init first. onCreate passes the
 * saved state to the map, so it also needs mapView to be set. hotTagImage is package-private and
 * is changed by DrawerOpenListener and DrawerCloseListener. The login state from PrefsHelper
 * decides once, during setup, which of two riding views appears.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;

import zxzs.ppgj.R;
import app.adapter.MyStationListAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.PrefsHelper;
import zxzs.ppgj.pageview.BaseVu;

public class TripDetailVu extends BaseVu {
	
	private TextView startTimeText;
	private TextView startDateText;
	private TextView distanceText;
	private TextView durationText;
	private TextView priceText;
	private TextView rmbText;
	private TextView lineBottomText;
	private TextView startingPointText;
	private TextView lineNoText;
	private TextView endingPointText;
	private Button buyTicketButton;
	private Button ticketStateButton;
	private TextView fragmentRidingText;
	private LinearLayout ridingLayout;
	private RelativeLayout ridingRelative;
	private RelativeLayout ridingRelativeLayout;
	private LinearLayout ridingStationLayout;
	private FrameLayout ridingFrame;
	private RecyclerView stationRecycler;
	private TextView promptText;
	private TextView applyNumberText;
	private TextView carDistanceText;
	private MapView mapView;
	private SlidingDrawer drawer;
	
	/**
	 * Package-private; both drawer listeners set its drawable when the drawer moves.
	 */
	ImageView hotTagImage;
	
	public TripDetailVu(BaseHeadActivity activity) {
		this.activity = activity;
	}
	
	private void initViews() {
		mapView = (MapView) rootView.findViewById(R.id.map);
		startTimeText = (TextView) rootView.findViewById(R.id.tv_start_time);
		startDateText = (TextView) rootView.findViewById(R.id.tv_start_date);
		distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
		durationText = (TextView) rootView.findViewById(R.id.tv_duration);
		priceText = (TextView) rootView.findViewById(R.id.tv_price);
		rmbText = (TextView) rootView.findViewById(R.id.rmb);
		// The price and the currency sign start INVISIBLE, which keeps their space. No method here
		// makes them visible again, so the price written by setTripInfo is not seen.
		rmbText.setVisibility(View.INVISIBLE);
		priceText.setVisibility(View.INVISIBLE);
		lineBottomText = (TextView) rootView.findViewById(R.id.tv_line_bottom);
		startingPointText = (TextView) rootView.findViewById(R.id.tv_starting_point);
		lineNoText = (TextView) rootView.findViewById(R.id.tv_lineNo);
		endingPointText = (TextView) rootView.findViewById(R.id.tv_ending_point);
		buyTicketButton = (Button) rootView.findViewById(R.id.btn_buy_ticket);
		ticketStateButton = (Button) rootView.findViewById(R.id.btn_ticket_state);
		ridingLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_riding);
		fragmentRidingText = (TextView) rootView.findViewById(R.id.tv_fragment_riding);
		ridingRelative = (RelativeLayout) rootView.findViewById(R.id.rl_riding);
		promptText = (TextView) rootView.findViewById(R.id.tv_prompt);
		applyNumberText = (TextView) rootView.findViewById(R.id.tv_apply_number);
		carDistanceText = (TextView) rootView.findViewById(R.id.tv_car_distance);
		ridingStationLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_riding_station);
		ridingRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.btn_fragment_riding);
		ridingFrame = (FrameLayout) rootView.findViewById(R.id.fl_fragment_riding);
		stationRecycler = (RecyclerView) rootView.findViewById(R.id.id_recyclerview_horizontal);
		// An alpha of 230 out of 255 leaves the list background about 90% opaque. getBackground()
		// returns null if the layout gives the view no background, so the layout must set one.
		stationRecycler.getBackground().setAlpha(230);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		stationRecycler.setLayoutManager(layoutManager);//设置RecyclerView布局管理器为线性布局
		drawer = (SlidingDrawer) rootView.findViewById(R.id.slidingDrawer);
		hotTagImage = (ImageView) rootView.findViewById(R.id.iv_hot_tag);
		// Each drawer listener swaps hotTagImage's drawable, so the image follows whether the
		// drawer is open or closed.
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		lineBottomText.setVisibility(View.VISIBLE);
		
		// Logged in: show ridingFrame and hide ridingRelativeLayout. Logged out: the reverse. This
		// is checked only here, so a login after init is not reflected until the views are set up
		// again.
		if (PrefsHelper.isLoggedIn(activity)) {
			ridingFrame.setVisibility(View.VISIBLE);
			ridingRelativeLayout.setVisibility(View.GONE);
		} else {
			ridingFrame.setVisibility(View.GONE);
			ridingRelativeLayout.setVisibility(View.VISIBLE);
		}
		// Hidden during setup. setTicketState hides it too, and nothing in this class shows it.
		buyTicketButton.setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_trip_detail;
	}

	public void onCreate(Bundle savedInstanceState) {
		mapView.onCreate(savedInstanceState);
	}
	
	/**
	 * Unlike setTicketState, this keeps the current label. It only attaches the listener and swaps
	 * the prompt for the button.
	 */
	public void setTicketStateClickListener(View.OnClickListener listener) {
		ticketStateButton.setOnClickListener(listener);
		promptText.setVisibility(View.GONE);
		ticketStateButton.setVisibility(View.VISIBLE);
	}
	
	public void setCarDistance(String distance) {
		// The distance is inserted as given with a fixed 公里 unit, so callers pass kilometres:
		// "2.5" becomes 车辆距离我2.5公里. This does not hide applyNumberText, so both texts can be
		// visible.
		carDistanceText.setText("车辆距离我"+distance+"公里");
		carDistanceText.setVisibility(View.VISIBLE);
	}

	/**
	 * Swaps the prompt and the buy button for the labelled state button. This undoes
	 * showWaitingTicket.
	 */
	public void setTicketState(String ticketState, View.OnClickListener listener) {
		ticketStateButton.setText(ticketState);
		ticketStateButton.setOnClickListener(listener);
		promptText.setVisibility(View.GONE);
		buyTicketButton.setVisibility(View.GONE);
		ticketStateButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Eight strings in a fixed order. Because all eight are String, swapped arguments still
	 * compile, so keep every call site in this order.
	 */
	public void setTripInfo(String startingPoint, String endingPoint, String startDate, String startTime, String price, String distance, String duration, String lineNo) {
		startingPointText.setText(startingPoint);
		endingPointText.setText(endingPoint);
		startDateText.setText(startDate);
		startTimeText.setText(startTime);
		priceText.setText(price);
		distanceText.setText(distance);
		durationText.setText(duration);
		lineNoText.setText(lineNo);
	}
	
	public void setStationAdapter(MyStationListAdapter adapter) {
		stationRecycler.setAdapter(adapter);
	}
	
	@Override
	public void init() {
		activity.setTitle("乘车");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		initViews();
	}

	/**
	 * Showing the apply number hides the car distance. setCarDistance does not do the reverse, so
	 * what shows depends on which method was called last.
	 */
	public void setApplyNumber(String tripno) {
		applyNumberText.setText(tripno);
		applyNumberText.setVisibility(View.VISIBLE);
		carDistanceText.setVisibility(View.GONE);
	}

	/**
	 * Shows ridingLayout and hides the other two riding views. No method here reverses this.
	 */
	public void showRiding() {
		ridingLayout.setVisibility(View.VISIBLE);
		fragmentRidingText.setVisibility(View.GONE);
		ridingRelative.setVisibility(View.GONE);
	}
	
	/**
	 * Sets the label to 待出票 but hides the button and shows promptText in its place. setTicketState
	 * or setTicketStateClickListener brings the button back.
	 */
	public void showWaitingTicket() {
		ticketStateButton.setText("待出票");
		promptText.setVisibility(View.VISIBLE);
		ticketStateButton.setVisibility(View.GONE);
	}

	/**
	 * Clears only the child views of ridingStationLayout. stationRecycler's adapter and its items
	 * are untouched.
	 */
	public void clearStations() {
		ridingStationLayout.removeAllViews();
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Hides the apply number and the car distance and resets the label to 待出票. The visibility of
	 * the button, the prompt and the riding views stays as it was.
	 */
	public void resetState() {
		applyNumberText.setVisibility(View.GONE);
		ticketStateButton.setText("待出票");
		carDistanceText.setVisibility(View.GONE);
	}

}
