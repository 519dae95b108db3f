package zxzs.ppgj.view;

import android.support.v4.view.ViewPager;

/** Page change listener of the certificate pager. */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
