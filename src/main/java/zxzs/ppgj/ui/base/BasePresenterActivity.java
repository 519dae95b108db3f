/*
 * Fixes the setup order for activities whose screen is run by a Vu presenter. The final onCreate
 * calls bindViews, which must create presenter, before the base setup. The presenter's layout then
 * goes into the content area, the presenter gets that area and runs init, and initViews,
 * onViewReady and initData follow in that order.
 */
package zxzs.ppgj.ui.base;

import android.os.Bundle;

import zxzs.ppgj.pageview.Vu;

public abstract class BasePresenterActivity<V extends Vu> extends BaseHeadActivity {

    public V presenter;  // 用于操作view
    protected Bundle savedState;
    abstract protected void bindViews();//在onCreate中最先调用，需在此创建presenter
    abstract protected void initViews();//初始化控件操作，抽象
    abstract protected void initData();//初始化数据，抽象

    /**
     * 在绑定布局,初始化控件之后，初始化数据之前调用。
     */
    protected void onViewReady() {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        bindViews();
        super.onCreate(savedInstanceState);

        this.savedState = savedInstanceState;

        setContentView(presenter.getLayoutId());//通过复写父类的方法实现
        presenter.setView(contentArea);
        presenter.init();

        initViews();

        onViewReady();

        initData();
    }

    @Override
    protected void onDestroy() {
        // The release runs before presenter is cleared and before the base teardown.
        releasePresenter();
        presenter = null;

        super.onDestroy();
    }

    /**
     * 释放presenter<br/>
     * 可以在这里释放一些如MediaPlayer之类的资源，或者reset某些替换过的<br/>
     * 需要等到一些异步线程结束了才能关闭view时使用
     */
    protected void releasePresenter() {
    }
}
