/*
 * Shared base for page views: subclass constructors set activity, setView stores the inflated
 * root, and setClickListeners attaches one listener to each listed view id in that root.
 */
package zxzs.ppgj.pageview;

import android.view.View;

import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.ToastUtils;

public abstract class BaseVu implements Vu {

    public BaseHeadActivity activity;
    protected View rootView;

    public void setClickListeners(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setView(View view) {
        this.rootView = view;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg,activity.context);
    }

}
