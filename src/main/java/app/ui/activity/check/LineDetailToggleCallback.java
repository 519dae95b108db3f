/*
 * Handles the server reply to a favorite toggle on LineDetailActivity. It flips the activity's
 * isCl flag, re-enables the favorite control, refreshes its icon and shows the reply's returnInfo
 * text.
 */
package app.ui.activity.check;

import zxzs.ppgj.bean.BaseBean;
import app.request.BaseResponseListener;
import app.utils.GsonUtils;
import app.utils.ToastUtils;

class LineDetailToggleCallback extends BaseResponseListener {
    final LineDetailActivity activity;
    LineDetailToggleCallback(LineDetailActivity lineDetailActivity) {
        activity=lineDetailActivity;
    }

    @Override
    protected void onSuccess(String result) {

        // Only the values 0 and 1 are flipped; any other isCl value is left as it is before the
        // icon is set from it.
        if (activity.isCl == 0) {
            activity.isCl = 1;
        } else if (activity.isCl == 1) {
            activity.isCl = 0;
        }
        activity.presenter
                .setFavoriteEnabled(true);
        activity.presenter
                .setFavoriteIcon(activity.isCl);
        BaseBean bean = GsonUtils.fromJson(result, BaseBean.class);
        ToastUtils.showToast(bean.returnInfo, activity.context);
    }

    @Override
    protected void onForceLogout(String result) {
        // A forced logout only re-enables the control and leaves isCl and the icon unchanged.
        activity.presenter
                .setFavoriteEnabled(true);
    }

}
