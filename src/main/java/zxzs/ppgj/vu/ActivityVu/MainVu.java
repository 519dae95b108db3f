/*
 * Hosts the main tab screen. init finds a custom view pager and four tab radio buttons, and
 * setPagerAdapter installs the pages and checks the first tab. selectTab then keeps the checked
 * tab and the visible page in step.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.widget.RadioButton;

import zxzs.ppgj.R;
import app.adapter.TabFragmentAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.view.CustomViewPager;
import zxzs.ppgj.pageview.BaseVu;

public class MainVu extends BaseVu {

	private CustomViewPager pager;
	private RadioButton buyTicketTab,ridingTab,myTab,attentionTab;

	public MainVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}
	
	/********************************************customize methods****************************************/
	
	public void selectTab(int item, boolean smoothScroll) {
		// item is a 1-based tab number mapped to a 0-based page: 1 to page 0, 2 to 1, 3 to 2 and 4
		// to 3, and any other value changes nothing. Tab 3 is the attention tab and tab 4 the my
		// tab, which differs from the field order.
		switch(item) {
		case 1:
			buyTicketTab.setChecked(true);
			pager.setCurrentItem(0, smoothScroll);
			break;
		case 2:
			ridingTab.setChecked(true);
			pager.setCurrentItem(1, smoothScroll);
			break;
		case 3:
			attentionTab.setChecked(true);
			pager.setCurrentItem(2, smoothScroll);
			break;
		case 4:
			myTab.setChecked(true);
			pager.setCurrentItem(3, smoothScroll);
			break;
		default:
			break;
		}
	}
	/**
	 * Checking the first tab matches the pager's starting page 0.
	 */
	public void setPagerAdapter(TabFragmentAdapter tabFragmentAdapter) {
		pager.setAdapter(tabFragmentAdapter);
		pager.setOffscreenPageLimit(0);
		pager.setPagingEnabled(false);
		buyTicketTab.setChecked(true);
	}

	//初始化
	@Override
	public void init() {
		pager=(CustomViewPager)rootView.findViewById(R.id.vp_main);
		buyTicketTab=(RadioButton)rootView.findViewById(R.id.rb_buy_ticket);
		ridingTab=(RadioButton)rootView.findViewById(R.id.rb_riding);
		attentionTab=(RadioButton)rootView.findViewById(R.id.rb_attention);
		myTab=(RadioButton)rootView.findViewById(R.id.rb_my);

	}

	public CustomViewPager getPager() {
		return pager;
	}
}
