/*
 * Page-view contract: give a layout id, take the inflated view, then init.
 */
package zxzs.ppgj.pageview;

import android.view.View;

public interface Vu {

    public int getLayoutId();

    public void setView(View view);

    public void init();

}
