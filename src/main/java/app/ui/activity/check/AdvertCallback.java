/*
 * Receives the label list response for the advert screen. It stores the total count and merges the
 * page into the shared labels list, then redraws and ends the pull-to-refresh.
 */
package app.ui.activity.check;

import zxzs.ppgj.bean.AdvertLabelBean;
import app.request.BaseResponseListener;
import app.utils.DebugLog;
import app.utils.GsonUtils;

class AdvertCallback extends BaseResponseListener {
    final AdvertActivity activity;

    AdvertCallback(AdvertActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseData) {
        DebugLog.warn(responseData);
        AdvertLabelBean resp = GsonUtils.fromJson(responseData,
                AdvertLabelBean.class);
        activity.totalCount = resp.returnSize;
        // Page 1 replaces the list, so a refresh drops the old labels; later pages are appended.
        if (activity.page == 1) {
            activity.labels.clear();
            activity.labels.addAll(resp.returnData);
        } else {
            activity.labels.addAll(resp.returnData);
        }
        activity.showLabels(activity.labels);// 显示标签

        activity.presenter.stopRefresh();
    }

    @Override
    protected void onForceLogout(String errorMsg) {
        // A forced logout only ends the refresh spinner; the labels stay as they were.
        activity.presenter.stopRefresh();
    }
}
