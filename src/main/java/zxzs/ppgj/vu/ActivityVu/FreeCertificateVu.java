/*
 * Screen view pairing a view pager that has paging disabled with a MyFreePapersFlow indicator.
 * selectPage moves both together. setCurrentPage moves only the pager, and setFlowType moves only
 * the indicator, so the caller must keep them in step. init gives the indicator type 1, which
 * matches pager page 0.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.RelativeLayout;

import zxzs.ppgj.R;
import app.adapter.TabFragmentAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.view.CustomViewPager;
import zxzs.ppgj.view.MyFreePapersFlow;
import zxzs.ppgj.view.PageChangeListener;
import zxzs.ppgj.pageview.BaseVu;

public class FreeCertificateVu extends BaseVu {
	
	private CustomViewPager viewPager;
	private RelativeLayout noConnectLayout;
	private MyFreePapersFlow flowView;

	public FreeCertificateVu(BaseHeadActivity _act) {
		activity = _act;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_free_papers;
	}

	public void selectPage(int page) {
		viewPager.setCurrentItem(page);
		// The pager index starts at 0 and the flow type starts at 1: page 0 gives type 1, and page
		// 2 gives type 3.
		flowView.setFlowType(page + 1);
	}

	public void setPagerAdapter(TabFragmentAdapter adapter) {
		viewPager.setAdapter(adapter);
	}

	public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void init() {
		activity.setTitle("免费证件审核");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		viewPager = (CustomViewPager) rootView.findViewById(R.id.vp_free_papers);
		noConnectLayout = (RelativeLayout) rootView.findViewById(R.id.rl_free_papers_noconnect);
		flowView = (MyFreePapersFlow) rootView.findViewById(R.id.mfpf);
		viewPager.setPagingEnabled(false);
		flowView.setFlowType(1);//设置flow的position
		// Keeps up to four pages on each side of the current one alive, so switching pages does
		// not rebuild their fragments.
		viewPager.setOffscreenPageLimit(4);
	}

	public void setFlowType(int page) {
		flowView.setFlowType(page);
	}

	public CustomViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Moves only the pager. Follow it with setFlowType(currentPage + 1), or use selectPage, to
	 * keep the indicator matching.
	 */
	public void setCurrentPage(int currentPage) {
		viewPager.setCurrentItem(currentPage);
	}

}
