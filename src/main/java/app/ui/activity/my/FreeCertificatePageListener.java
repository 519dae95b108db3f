package app.ui.activity.my;

import zxzs.ppgj.view.PageChangeListener;

class FreeCertificatePageListener
    implements PageChangeListener
{
    final FreeCertificateActivity activity;


    FreeCertificatePageListener(
        FreeCertificateActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled( int position, float offset,
        int offsetPixels )
    {}


    /**
     * The pager position is zero-based, but the flow indicator counts steps from one, so position
     * 0 shows as step 1.
     */
    @Override
    public void onPageSelected( int position )
    {
        this.activity.presenter.setFlowType(position + 1);
    }


    @Override
    public void onPageScrollStateChanged( int state )
    {}
}
