package zxzs.ppgj.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;

import app.utils.ClickThrottle;

/**
 * 可处理异步任务的activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements RequestQueue.RequestFinishedListener<Object> {

    public Context context;
    // 当前进行中的请求数
    private int pendingRequests = 0;

    protected RequestQueue requestQueue;


    protected abstract void showLoading();

    protected abstract void hideLoading();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        // Registers this activity with the queue as its finished listener; onRequestFinished below is the per-request
        // callback that lowers the count.
        requestQueue.addRequestFinishedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The queue's threads end with the screen, and with them its hold on this activity.
        requestQueue.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }


    @Override
    public void onRequestFinished(Request<Object> request) {
        // 当所有请求结束的时候，隐藏缓冲动画。
        pendingRequests--;
        // Loading hides when the count reaches zero, so overlapping requests keep one loading view
        // up until the last one ends. Requests put straight on the queue are not counted; the count
        // is kept from going below zero.
        if (pendingRequests <= 0) {
            pendingRequests = 0;
            hideLoading();
        }
    }

    public <T> void addRequest(Request<T> request) {
        // Loading is shown before counting and queueing, so every request added here is covered
        // from its start.
        showLoading();
        pendingRequests++;
        requestQueue.add(request);
    }

    // ==================限制按钮连击，仅第一次点击生效==========================
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of a too-quick tap is swallowed; later events of that gesture still
        // go to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ClickThrottle.isFastClick())
                return true;
        }

        return super.dispatchTouchEvent(ev);
    }


}
