package app.ui.activity.my;

import android.support.v4.view.ViewPager;

import app.utils.CrashReporter;

class MyOrderPageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final MyOrderActivity activity;


    MyOrderPageChangeListener(
        MyOrderActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled( int position, float offset,
        int offsetPixels )
    {}


    @Override
    public void onPageSelected( int position )
    {
        try
        {
            // Position 0 selects the first tab; any other position is treated as the second.
            if ( position == 0 )
                this.activity.presenter.selectTab(true);


            else
            {
                // load the second tab the first time it is shown
                if ( this.activity.orderListSecond != null && this
                        .activity.orderListSecond.size() == 0 &&
                        this.activity.firstLoadSecond )
                {
                    // Page resets to 1 before loadSecondPage runs with true. If orderListSecond is null
                    // or firstLoadSecond is false, the load is skipped but the tab is still
                    // selected.
                    this.activity.pageNoSecond = 1;
                    this.activity.loadSecondPage(true);
                }

                this.activity.presenter.selectTab(false);
            }

        }
        catch ( Exception ex )
        {
            // Failures are reported with the activity's context rather than propagating from the
            // pager callback.
            CrashReporter.uploadErrorLog(
                    this.activity.context,
                    "MyOrderActivity", ex);
        }
    }


    @Override
    public void onPageScrollStateChanged( int state )
    {}
}
