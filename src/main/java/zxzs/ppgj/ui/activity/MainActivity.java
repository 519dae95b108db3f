/*
 * Hosts the four main tabs in a pager and sets up push for the signed-in user. On start it
 * initializes the push SDK. If the user is logged in and no alias is stored yet, it posts the
 * alias and tag set to a handler. It registers a receiver for messages that MyReceiver forwards.
 * It keeps the static isForeground flag that MyReceiver reads in step with onResume and onPause.
 * Extras from new intents choose a tab, and a second back press within two seconds exits the
 * process.
 */
package zxzs.ppgj.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import zxzs.ppgj.R;
import app.adapter.TabFragmentAdapter;
import zxzs.ppgj.jpush.ExtrasUtils;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.ui.fragment.AttentionFragment;
import app.ui.fragment.BuyTicketFragment;
import app.ui.fragment.MyFragment;
import app.ui.fragment.RidingFragment;
import app.utils.CrashReporter;
import app.utils.PrefsHelper;
import zxzs.ppgj.vu.ActivityVu.MainVu;

public class MainActivity extends BasePresenterActivity<MainVu> {
	private LayoutInflater inflater;
	private ArrayList<Fragment> fragments;
	private ArrayList<RadioButton> tabButtons;
	/***极光推送**/
	private String pushTag;//标签
	private MessageReceiver messageReceiver; //信息接收广播
	/**
	 * Static so MyReceiver can read it without holding a reference to this activity.
	 */
	public static boolean isForeground = false; //是否为激活状态
	private RidingFragment ridingFragment;
	private AttentionFragment attentionFragment;
    final TagAliasCallback aliasCallback = new AliasCallback(this);
    final TagAliasCallback tagCallback = new TagCallback(this);
    /**
     * Takes what=1001 messages carrying the alias and what=1002 messages carrying the tag set,
     * posted by registerAlias and setTags.
     */
    final Handler handler = new MainHandler(this);
	@Override
	protected void bindViews() {
		presenter = new MainVu(this);
	}

	@Override
	protected void initViews() {
		context = this;
		inflater = LayoutInflater.from(context);
		fragments = new ArrayList<Fragment>();
		tabButtons = new ArrayList<RadioButton>();
	}
	
	/**
	 * Starts at 0, so the first back press is always more than two seconds after it and only shows
	 * the toast.
	 */
	private long lastBackPressTime=0;
	
	@Override
	protected void initData() {
		//初始化极光推送
		initPush();
		//注册别名设置标签
        if(PrefsHelper.isLoggedIn(context) && !PrefsHelper.isAliasSet(context)){
            // registerAlias must run before setTags because it sets the pushTag that setTags
            // splits.
            registerAlias();
            setTags();
        }
		registerMessageReceiver();
		try {
			// The order of adds fixes the pager indices used by the tab click handler: buy ticket
			// 0, riding 1, attention 2, my 3. A failure here is reported to CrashReporter instead
			// of crashing the activity.
			setupTabs();
			BuyTicketFragment buyTicketFragment = new BuyTicketFragment();
			ridingFragment = new RidingFragment();
			attentionFragment = new AttentionFragment();
			MyFragment myFragment = new MyFragment();
					
			fragments.add(buyTicketFragment);
			fragments.add(ridingFragment);
			fragments.add(attentionFragment);
			fragments.add(myFragment);
			TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
			presenter.setPagerAdapter(adapter);
		} catch (Exception e) {
			CrashReporter.uploadErrorLog(this, "MainActivity", e);
		}

		presenter.setClickListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				switch (v.getId()) {
				case R.id.rb_buy_ticket:
					presenter.getPager().setCurrentItem(0);
					break;
				case R.id.rb_riding:
					presenter.getPager().setCurrentItem(1);
					break;
				case R.id.rb_attention:
					presenter.getPager().setCurrentItem(2);
					break;
				case R.id.rb_my:
					presenter.getPager().setCurrentItem(3);
					break;
				default:
					break;
				}
				} catch (Exception e) {
					CrashReporter.uploadErrorLog(context, "MainActivity", e);
				}
			}
		}, R.id.rb_buy_ticket, R.id.rb_riding, R.id.rb_attention,
				R.id.rb_my);
	}
	
	/**
	 * 收集四个底部标签按钮（点击由 MainVu 绑定）
	 */
	private void setupTabs() {
		// Collects the buttons in the same order as the pager pages.
		for (int id : new int[]{R.id.rb_buy_ticket, R.id.rb_riding, R.id.rb_attention, R.id.rb_my}) {
			tabButtons.add((RadioButton) findViewById(id));
		}
	}

	/******************极光推送********************/
	private void registerAlias() {
        String alias = null;
		String userid = PrefsHelper.getString(MainActivity.this, "userid");
		//设置推送别名 (ebus+userid,保证唯一)
        if("".equals(userid)){
        	alias = null;
        	pushTag = "nologin";
        }else{
        	alias = "ebus"+"_"+userid;
        	pushTag = "ebus";
        }
        try {
            handler.sendMessage(handler.obtainMessage(1001, alias));
        } catch (Exception e) {
			CrashReporter.uploadErrorLog(this, "MainActivity", e);
        }
    }
	
	private void setTags() {
        Set<String> tagSet = new LinkedHashSet<String>();
        // "ebus" splits into a one-element set. LinkedHashSet keeps the split order and drops
        // repeated tags.
        for (String tag : pushTag.split(",")) {
            tagSet.add(tag);
        }
        try {
            handler.sendMessage(handler.obtainMessage(1002, tagSet));
        } catch (Exception e) {
			CrashReporter.uploadErrorLog(this, "MainActivity", e);
        }
    }
	
	private void initPush() {
		JPushInterface.init(getApplicationContext());
	}
	
	//for receive customer msg from jpush server
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Registered at high priority for the action that MyReceiver.forwardMessage broadcasts.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call made in initData.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press within 2000 ms of the last toast exits. For example, presses at t and t+1500
			// exit, while a press at t+2500 shows the toast again and restarts the timer.
			if((System.currentTimeMillis()- lastBackPressTime)>2 *1000){
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime=System.currentTimeMillis();
			}else{
				finish();
				// Ends the whole process after finishing this activity, not just this screen.
				System.exit(0);	
			}
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntentOrder(intent);
	}


	private void handleIntentOrder(Intent intent) {
		// Without an "order" extra, a non-empty "act" selects tab 1. Order 0 selects tab 2. Orders
		// 2, 3 and 4 select tab 3 plus the apply, support or launch sub-tab of the attention
		// fragment. Any other order does nothing.
		int order = intent.getIntExtra("order", -1);
		String act = intent.getStringExtra("act");
		if (order == -1) {
			if (!TextUtils.isEmpty(act)) {
				presenter.selectTab(1, true);
			}
		} else if(order == 0){
			presenter.selectTab(2, true);
		} else if(order == 2){
			presenter.selectTab(3, true);
			attentionFragment.selectApplyTab();
		} else if(order == 3){
			presenter.selectTab(3, true);
			attentionFragment.selectSupportTab();
		}else if(order == 4){
			presenter.selectTab(3, true);
			attentionFragment.selectLaunchTab();
		}
	}
	
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		//判断别名是否为空，重新设置
        if(!PrefsHelper.isAliasSet(context)){
        	registerAlias();
        	setTags();
        }
	}

	/**
	 * Receives the message and optional JSON extras that MyReceiver forwards while this activity
	 * is in the foreground.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				String messge = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!ExtrasUtils.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
			}
		}
	}
}
