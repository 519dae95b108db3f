/*
 * Search-result screen holding three pull-to-refresh lists inside a view pager that has paging
 * disabled. Each list lives in its own inflated copy of the same page layout, so each copy has its
 * own list, loading layout and empty image under the same ids. Pager order is frame2, frame3,
 * frame1, with titles 去程, 回程, 全部. So pager position 0 shows list2, position 1 shows list3 and
 * position 2 shows list1. setAdapter, stopRefresh and the refresh-listener setters choose lists by
 * index, while showLoading and hideLoading choose loading layouts by a different mapping.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.SearchResultAdapter;
import app.adapter.ViewPagerAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.PullRefreshHelper;
import zxzs.ppgj.view.CustomViewPager;
import zxzs.ppgj.pageview.BaseVu;

public class HolidayResultVu extends BaseVu {
	
	private FrameLayout pageFrame1;
	private FrameLayout pageFrame2;
	private FrameLayout pageFrame3;
	private PullToRefreshListView list3;
	private PullToRefreshListView list2;
	private PullToRefreshListView list1;
	private CustomViewPager viewPager;
	private List<View> pages;
	private List<String> titles = new ArrayList<String>();
	private RadioGroup tabGroup;
	private RadioButton allRadio;
	private RadioButton goRadio;
	private RadioButton backRadio;
	private RelativeLayout loadingLayout1;
	private RelativeLayout loadingLayout2;
	private RelativeLayout loadingLayout3;

	public HolidayResultVu(BaseHeadActivity _act) {
		activity = _act;
	}
	
	private void setList1Adapter(SearchResultAdapter adapter) {
		list1.setAdapter(adapter);
	}
	
	private void setList2Adapter(final SearchResultAdapter adapter) {
		list2.setAdapter(adapter);
	}
	
	private void setList3Adapter(SearchResultAdapter adapter) {
		list3.setAdapter(adapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_search_result_holiday;
	}

	/**
	 * 0 picks list1's loading layout and 1 picks list2's. Any other value falls to list3's, whereas
	 * setAdapter and stopRefresh fall to list1.
	 */
	public void showLoading(int tabIndex) {
		if(tabIndex == 0){
			loadingLayout1.setVisibility(View.VISIBLE);
		}else if(tabIndex == 1){
			loadingLayout2.setVisibility(View.VISIBLE);
		}else {
			loadingLayout3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Index 1 fills list2 (pager position 0) and index 2 fills list3 (position 1). Any other
	 * value, including 0 or -1, fills list1 (position 2).
	 */
	public void setAdapter(int tabIndex, SearchResultAdapter adapter) {
		if (tabIndex == 1) {
			setList2Adapter(adapter);
		} else if (tabIndex == 2) {
			setList3Adapter(adapter);
		} else {
			setList1Adapter(adapter);
		}
	}

	/**
	 * Needs init to have run. list1 is the page titled 全部, at pager position 2.
	 */
	public void setList1RefreshListener(PullToRefreshBase.OnRefreshListener2 listener1) {
		list1.setOnRefreshListener(listener1);
	}

	@Override
	public void init() {
		activity.setTitle("搜索结果");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		
		tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_holiday);
		allRadio = (RadioButton) rootView.findViewById(R.id.rb_holiday_all);
		goRadio = (RadioButton) rootView.findViewById(R.id.rb_holiday_go);
		backRadio = (RadioButton) rootView.findViewById(R.id.rb_holiday_back);
		viewPager = (CustomViewPager) rootView.findViewById(R.id.vp_search_result);
		pages = new ArrayList<View>();
		// Three separate inflations of one layout. The frames have no parent yet, so lv_order,
		// pb_attention and img_order_ebus must be found inside each frame and not through
		// rootView.
		pageFrame1 = (FrameLayout) View.inflate(activity, R.layout.lv_order_buy, null);
		pageFrame2 = (FrameLayout) View.inflate(activity, R.layout.lv_order_buy, null);
		pageFrame3 = (FrameLayout) View.inflate(activity, R.layout.lv_order_buy, null);
		list1 = (PullToRefreshListView) pageFrame1.findViewById(R.id.lv_order);
		list2 = (PullToRefreshListView) pageFrame2.findViewById(R.id.lv_order);
		list3 = (PullToRefreshListView) pageFrame3.findViewById(R.id.lv_order);
		loadingLayout1 = (RelativeLayout) pageFrame1.findViewById(R.id.pb_attention);
		loadingLayout2 = (RelativeLayout) pageFrame2.findViewById(R.id.pb_attention);
		loadingLayout3 = (RelativeLayout) pageFrame3.findViewById(R.id.pb_attention);
		// With the library's empty-view handling, each list shows its own frame's img_order_ebus
		// while its adapter has no items.
		list1.setEmptyView(pageFrame1.findViewById(R.id.img_order_ebus));
		list2.setEmptyView(pageFrame2.findViewById(R.id.img_order_ebus));
		list3.setEmptyView(pageFrame3.findViewById(R.id.img_order_ebus));
		
		// This add order sets the pager positions, and the titles below are matched to pages by
		// the same index. Reordering either list changes which list each tab shows.
		pages.add(pageFrame2);
		pages.add(pageFrame3);
		pages.add(pageFrame1);
		titles.add("去程");
		titles.add("回程");
		titles.add("全部");
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages, titles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setPagingEnabled(false);
		// Mode BOTH allows pulling from the top and from the bottom, which is why the listeners
		// passed in are OnRefreshListener2, with separate pull-down and pull-up callbacks.
		list3.setMode(PullToRefreshBase.Mode.BOTH);
		list1.setMode(PullToRefreshBase.Mode.BOTH);
		list2.setMode(PullToRefreshBase.Mode.BOTH);
		new PullRefreshHelper(list1);
		new PullRefreshHelper(list3);
		new PullRefreshHelper(list2);
	}

	/**
	 * Same mapping as showLoading: 0 hides loadingLayout1, 1 hides loadingLayout2, and any other
	 * value hides loadingLayout3.
	 */
	public void hideLoading(int tabIndex) {
		if(tabIndex == 0){
			loadingLayout1.setVisibility(View.GONE);
		}else if(tabIndex == 1){
			loadingLayout2.setVisibility(View.GONE);
		}else {
			loadingLayout3.setVisibility(View.GONE);
		}
	}

	public void setList2RefreshListener(PullToRefreshBase.OnRefreshListener2 listener2) {
		list2.setOnRefreshListener(listener2);
	}

	public CustomViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Uses setAdapter's mapping: 1 is list2, 2 is list3, and anything else is list1. Call it after
	 * a refresh's data arrives, so that list's refresh indicator stops.
	 */
	public void stopRefresh(int position) {
		if(position == 1){
			list2.onRefreshComplete();
		}else if(position == 2){
			list3.onRefreshComplete();
		}else {
			list1.onRefreshComplete();
		}
	}

	public void setList3RefreshListener(PullToRefreshBase.OnRefreshListener2 listener3) {
		list3.setOnRefreshListener(listener3);
	}


}
