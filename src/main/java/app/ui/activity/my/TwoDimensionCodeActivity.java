/*
 * Screen that only creates its TwoDimensionCodeVu presenter in bindViews; initViews and initData
 * are left empty.
 */
package app.ui.activity.my;

import zxzs.ppgj.ui.base.BasePresenterActivity;
import zxzs.ppgj.vu.ActivityVu.TwoDimensionCodeVu;

public class TwoDimensionCodeActivity extends BasePresenterActivity<TwoDimensionCodeVu> {
    @Override
    protected void bindViews() {
        presenter=new TwoDimensionCodeVu(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
