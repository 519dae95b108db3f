/*
 * Shows the title and body of a pushed message. readIntentData runs in initViews, so the fields
 * are filled before initData hands them to the presenter. The header click and the back key both
 * open InfromActivity and finish this screen, so leaving always lands on the message list.
 */
package app.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import zxzs.ppgj.ui.base.BasePresenterActivity;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * 推送消息详细，也可直接用于接收组件生产的通知
 * <p/>
 * 页面传参方式为intent传值
 */
public class InfromContextActivity extends BasePresenterActivity<NotificationInfoVu> {

    private String title;
    private String message;
    /**
     * Only checked for null: its absence marks a launch from a status-bar notification rather than
     * from the app's own intent.
     */
    private String type;

    /**
     * 读取页面传参
     */
    private void readIntentData() {
        Intent intent = this.getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("msg");
        type = intent.getStringExtra("type");

        /**状态栏通知处的传参特殊处理*/
        if (type == null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            message = bundle.getString(JPushInterface.EXTRA_ALERT);
        }
    }

    @Override
    protected void bindViews() {
        presenter = new NotificationInfoVu(this);
    }

    @Override
    protected void initViews() {
        readIntentData();
    }

    @Override
    protected void initData() {
        // The header click goes to the message list instead of simply closing this screen.
        presenter.setHeadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InfromContextActivity.this, InfromActivity.class);
                startActivity(intent);
                finish();
            }
        });
        presenter.setTitle(title);
        presenter.setContent(message);
    }

    /**
     * 捕捉手机返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下了退回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 退回到通用列表页面
            Intent intent = new Intent();
            intent.setClass(this, InfromActivity.class);
            startActivity(intent);
            finish();
            // Returning true consumes the key so the default back handling does not also run.
            // Other keys and actions fall through to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
