package app.request;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;

import zxzs.ppgj.MyApplication;
import zxzs.ppgj.bean.BaseBean;
import app.utils.GsonUtils;
import app.utils.LoginDialogHelper;
import app.utils.ToastUtils;

/**
 * Routes a response by its returnCode. Codes other than 500, 505 and 510, and replies that do not parse, reach no
 * callback at all.
 */
public abstract class BaseResponseListener implements Response.Listener {

    private Context context;

    /**
     * With no context, a code-500 response is always passed to onSuccess.
     */
    public BaseResponseListener() {
    }

    public BaseResponseListener(Context context) {
        this();
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // This cast holds because every BaseRequest is a StringRequest.
        String json = (String) response;
        handleResponse(json);

    }

    protected abstract void onSuccess(String response);

    public void handleResponse(String response) {
        // 把response转成一个BaseBean;
        BaseBean baseBean = GsonUtils.fromJson(response, BaseBean.class);
        if (null == baseBean) {// an empty or unparseable reply, like an unknown code, reaches no callback
            return;
        }
        if (baseBean.returnCode == 510) {// 返回码510：弹框提示用户
            if (!(context instanceof MyApplication)) {// 只有界面上下文才弹框
                LoginDialogHelper.showLoginAgainDialog(context, baseBean.returnInfo);
            }
        } else if (baseBean.returnCode == 500) {// 返回码500：界面未关闭时交给子类处理
            // With an application context the result is always delivered. With an Activity it is
            // delivered only while the Activity is not finishing.
            if (context instanceof MyApplication) {
                onSuccess(response);
            } else if (null != context) {
                boolean isFinishing = ((Activity) context).isFinishing();
                if (!isFinishing) {
                    onSuccess(response);
                }
            } else {
                onSuccess(response);
            }

        } else if (baseBean.returnCode == 505) {// 返回码505：强制退出并提示
            // The subclass hook runs before the toast is shown.
            onForceLogout(response);
            ToastUtils.showToast(baseBean.returnInfo, context);
        }
    }

    /**
     * 返回码505时调用，由子类按需实现
     */
    protected void onForceLogout(String response) {

    }
}
