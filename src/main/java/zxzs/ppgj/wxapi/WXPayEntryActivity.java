/*
 * Passes each Intent it receives to api.a, with itself as listener, then reacts in the a(b_2)
 * callback according to the integer resp.a, and finishes. Each reaction reads static state in
 * WxPayHelper: payType 3 selects a BuyActivity flow and payType 4 an OrderDetailActivity flow.
 */
package zxzs.ppgj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.f.a.b.g.a_2;
import com.f.a.b.g.b_2;
import com.f.a.b.g.c;

import zxzs.ppgj.ui.activity.MainActivity;
import app.ui.activity.check.BuyActivity;
import app.ui.activity.my.OrderDetailActivity;
import app.utils.DebugLog;
import app.utils.ToastUtils;
import app.utils.WxPayHelper;

public class WXPayEntryActivity extends Activity implements b_2 {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = c.a(this, "YOUR_WECHAT_APP_ID");
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored Intent keeps getIntent in step with the one just handed to api.
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(com.f.a.b.d.a_2 req) {
    }

    @Override
    public void a(com.f.a.b.d.b_2 resp) {
    	DebugLog.info(resp.a+"-= ");
        // Only -2, -1 and 0 trigger a reaction; any other value just falls through to finish.
        switch (resp.a) {
        case -2:
        	cancel();
            break;
        case -1:
        	ToastUtils.showToast("当前支付发生未知错误", this);
        	break;
        case 0:
        	success();
            break;
        default:
            break;
        }
        finish();
    }
    private void cancel(){
    	// For payType 3, WxPayHelper.activity must hold a BuyActivity, otherwise the cast throws.
    	if(WxPayHelper.payType==3){
			((BuyActivity)WxPayHelper.activity).restartWithType(1);
		}else if(WxPayHelper.payType==4){
			
			
		}
    }
    private void success(){
    	if(WxPayHelper.payType==3){
    		Intent intent=new Intent(this, MainActivity.class);
    		intent.putExtra("order", 0);
    		startActivity(intent);
		}else if(WxPayHelper.payType==4){
			((OrderDetailActivity)WxPayHelper.activity).onPayResult(WxPayHelper.channel);
		}
    }
}
