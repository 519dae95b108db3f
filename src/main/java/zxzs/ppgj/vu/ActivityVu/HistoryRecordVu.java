/*
 * Builds an orders screen with two swipeable pages, finished and unfinished, each a
 * pull-to-refresh list with its own loading overlay and empty image, both inflated from the same
 * layout. init wires the pager, tab titles, starting page and both lists, and the host then
 * attaches adapters, refresh listeners and tab or page listeners through the setters. Loading and
 * refresh state are driven per page through an index argument. Tab colors are not tied to the
 * pager here and only change when the host calls selectTab.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.OrderBuyListAdapter;
import app.adapter.ViewPagerAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.PullRefreshHelper;
import zxzs.ppgj.pageview.BaseVu;

public class HistoryRecordVu extends BaseVu {
	// index values taken by the index-based methods below
	public static final int ORDER_FINISH = 1, ORDER_UNFINISH = 2;
	private ViewPager pager;// 页卡内容
	private List<View> pageViews; // Tab页面列表
	private List<String> tabTitles = new ArrayList<String>();
	/**
	 * The two lists come from separate inflations of lv_order_buy, so they are distinct views even
	 * though they share the same id.
	 */
	private PullToRefreshListView finishList;
	private PullToRefreshListView unfinishList;
	private FrameLayout finishPageFrame;
	private FrameLayout unfinishPageFrame;
	private TextView finishTab;
	private TextView unfinishTab;
	/**
	 * Overlays found inside each page frame, shown and hidden per index by showLoading and
	 * hideLoading.
	 */
	private RelativeLayout finishLoading;
	private RelativeLayout unfinishLoading;

	/**
	 * Only stores the activity; every view field stays null until init runs, so the setters below
	 * must not be called before it.
	 */
	public HistoryRecordVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_history_record;
	}

	/**
	 * page is a pager position, 0 for the finished page and 1 for the unfinished one as added in
	 * init, not one of the ORDER_ constants.
	 */
	public void setCurrentPage(int page) {
		pager.setCurrentItem(page);
	}

	/**
	 * ORDER_FINISH targets the finished list; any other index, ORDER_UNFINISH included, targets
	 * the unfinished list. OnRefreshListener2 gets pull-down and pull-up as separate callbacks,
	 * matching the Mode.BOTH set in init.
	 */
	public void setOnRefreshListener(int index,
			OnRefreshListener2 onRefreshListener2) {
		if(index == ORDER_FINISH)
			finishList.setOnRefreshListener(onRefreshListener2);
		else
			unfinishList.setOnRefreshListener(onRefreshListener2);
	}
	/**
	 * Replaces any earlier page listener instead of adding another.
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pager.setOnPageChangeListener(listener);
	}
	public void setFinishTabListener(OnClickListener listener) {
		finishTab.setOnClickListener(listener);
	}
	public void setFinishAdapter(OrderBuyListAdapter myOrderListFinishAdapter) {
		finishList.setAdapter(myOrderListFinishAdapter);
	}
	/**
	 * Both branches set all four colors, so the result does not depend on the previous state: the
	 * chosen tab gets the theme background with white text, the other white with black text.
	 */
	public void selectTab(boolean finish){
		if(finish){
			unfinishTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
			unfinishTab.setTextColor(activity.getResources().getColor(R.color.black));
			finishTab.setBackgroundColor(activity.getResources().getColor(R.color.btn_app_theme3));
			finishTab.setTextColor(activity.getResources().getColor(R.color.white));
		}else{
			finishTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
			finishTab.setTextColor(activity.getResources().getColor(R.color.black));
			unfinishTab.setBackgroundColor(activity.getResources().getColor(R.color.btn_app_theme3));
			unfinishTab.setTextColor(activity.getResources().getColor(R.color.white));
		}
	}
	@Override
	public void init() {
		activity.setTitle("我的订单");
		activity.setBackClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		finishTab = (TextView) rootView.findViewById(R.id.tv_history_finish);
		unfinishTab = (TextView) rootView.findViewById(R.id.tv_history_nofinish);
		pager = (ViewPager) rootView.findViewById(R.id.vp_order);
		pageViews = new ArrayList<View>();
		// Both pages use the same layout, which is why the lookups below go through each frame
		// rather than rootView, where the ids would be ambiguous.
		finishPageFrame = (FrameLayout)LayoutInflater.from(activity).inflate(R.layout.lv_order_buy, null);
		unfinishPageFrame = (FrameLayout)LayoutInflater.from(activity).inflate(R.layout.lv_order_buy, null);
		finishList = (PullToRefreshListView) finishPageFrame.findViewById(R.id.lv_order);
		unfinishList = (PullToRefreshListView) unfinishPageFrame.findViewById(R.id.lv_order);
		finishLoading = (RelativeLayout) finishPageFrame.findViewById(R.id.pb_attention);
		unfinishLoading = (RelativeLayout) unfinishPageFrame.findViewById(R.id.pb_attention);
		// The empty image is shown in place of the list while its adapter has no items.
		finishList.setEmptyView(finishPageFrame.findViewById(R.id.img_order_ebus));
		unfinishList.setEmptyView(unfinishPageFrame.findViewById(R.id.img_order_ebus));
		// 将要分页显示的View装入数组中
		pageViews.add(finishPageFrame);
		pageViews.add(unfinishPageFrame);
		// Titles are added in the same order as pageViews, so title 0 labels the finished page and
		// title 1 the unfinished one.
		tabTitles.add("已完成");
		tabTitles.add("未完成");
		ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews,tabTitles);
		pager.setAdapter(adapter);
		// Starts on the finished page and colors its tab to match, since the pager does not
		// recolor the tabs itself.
		pager.setCurrentItem(0);
		selectTab(true);
		// BOTH enables pull-down refresh and pull-up loading on each list.
		finishList.setMode(Mode.BOTH);
		unfinishList.setMode(Mode.BOTH);
		// Each helper is built for its effect on the list; no reference to it is kept.
		new PullRefreshHelper(finishList);
		new PullRefreshHelper(unfinishList);
		
		
	}
	/**
	 * Same index rule as setOnRefreshListener: anything but ORDER_FINISH acts on the unfinished
	 * page.
	 */
	public void showLoading(int index) {
		if(index == ORDER_FINISH)
			finishLoading.setVisibility(View.VISIBLE);
		else
			unfinishLoading.setVisibility(View.VISIBLE);
	}
	public void setUnfinishTabListener(OnClickListener listener) {
		unfinishTab.setOnClickListener(listener);
	}

	public void setUnfinishAdapter(OrderBuyListAdapter adapter) {
		unfinishList.setAdapter(adapter);
	}

	/**
	 * Returns the live pager, null before init.
	 */
	public ViewPager getPager() {
		return pager;
	}

	/**
	 * GONE removes the overlay from layout entirely rather than just hiding it.
	 */
	public void hideLoading(int index) {
		if(index == ORDER_FINISH)
			finishLoading.setVisibility(View.GONE);
		else
			unfinishLoading.setVisibility(View.GONE);
	}

	/**
	 * Must follow each pull-started load; until onRefreshComplete is called the list keeps its
	 * refreshing header.
	 */
	public void stopRefresh(int index) {
		if(index == ORDER_FINISH)
			finishList.onRefreshComplete();
		else
			unfinishList.onRefreshComplete();
		
	}
}
