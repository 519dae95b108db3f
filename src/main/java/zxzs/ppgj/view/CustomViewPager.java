/*
 * A ViewPager whose swiping can be switched off: while pagingEnabled is false, both touch methods
 * return false without calling into ViewPager, so the pager neither intercepts nor consumes
 * touches.
 */
package zxzs.ppgj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的 ViewPager；关闭后只能用 setCurrentItem 换页
 */
public class CustomViewPager extends ViewPager {
	private boolean pagingEnabled = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting lets child views keep receiving touches while paging is off.
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}
}
