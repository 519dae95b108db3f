/*
 * Drives login and session handling end to end against the test backend. A code is requested, read
 * back from Backend and typed in, and the input checks are walked one at a time. The passenger
 * notice is read from the WebView's last loaded HTML, and logging out goes through a confirm
 * dialog. A displaced or unknown session is produced by overwriting the stored prefs. Push state
 * from JPushInterface and the stored prefs are checked after each login or logout.
 */
package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.activity.my.InfromActivity;
import app.utils.PrefsHelper;
import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.ui.activity.UserKnowActivity;

/** Log in with phone + SMS code, the passenger notice, log out, forced re-login. */
public class LoginTest extends AppTest {

    @Test
    public void logsInWithSmsCodeFromMyTab() throws Exception {
        String phone = "13900010001";
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Push is stopped first, so the later check that it is running shows the login turned it
        // back on.
        JPushInterface.stopPush(main); // as a logout leaves it
        tap(main, R.id.rb_my);
        tap(main, R.id.btn_fragment_my_login);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        tap(login, R.id.btn_get_code);
        // Waits for two things: the server must have issued a code, since it can only be typed
        // once Backend holds it, and the button must show its countdown text.
        waitUntil(() -> Backend.smsCode(phone) != null && text(login, R.id.btn_get_code).endsWith("秒后重新获取"));
        // While the countdown runs, the code button refuses taps.
        assertFalse(login.findViewById(R.id.btn_get_code).isClickable());
        type(login, R.id.et_login_code, Backend.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        tap(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertEquals(phone, PrefsHelper.getString(login, "userphone"));
        assertFalse(JPushInterface.isPushStopped(login));
        assertFalse(PrefsHelper.getString(login, "userid").isEmpty() || PrefsHelper.getString(login, "keycode").isEmpty());
        // Login ends by starting MainActivity. Robolectric only records started activities, so the
        // test takes that Intent and delivers it itself.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // pause, newIntent and resume mirror how a running activity receives a new Intent;
        // afterwards the pager must be back on its first page.
        c.pause().newIntent(back).resume();
        assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        tap(main, R.id.rb_my);
        assertEquals("ID:" + phone, text(main, R.id.tv_my_fragment));
    }

    @Test
    public void loginChecksItsInput() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Ten digits, one short of a phone number, so the code request is refused with a toast.
        type(login, R.id.et_login_phone, "1390001000");
        tap(login, R.id.btn_get_code);
        assertEquals("请输入正确的手机号码", toast());
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(false);
        tap(login, R.id.btn_login);
        assertEquals("请阅读乘客须知后再登录", toast());
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        tap(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.et_login_phone, "13900010002");
        type(login, R.id.et_login_code, "123");
        tap(login, R.id.btn_login);
        assertEquals("请输入4位数的验证码", toast());
        // With no active network the code request fails on connectivity, and the button stays
        // clickable because no countdown began.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(login, R.id.btn_get_code);
        assertEquals("当前网络不可用", toast());
        assertTrue(login.findViewById(R.id.btn_get_code).isClickable());
        assertFalse(login.isFinishing());
    }

    @Test
    public void readsPassengerNotice() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, R.id.tv_login);
        UserKnowActivity know = next(login, UserKnowActivity.class);
        WebView web = (WebView) know.findViewById(R.id.wb_user_know);
        // The notice HTML is loaded asynchronously, so the test waits until loadDataWithBaseURL
        // has happened before reading its data.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>乘客须知</h3>"));
    }

    @Test
    public void logsOutFromMyTab() throws Exception {
        login("13900010003");
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_my);
        tap(main, R.id.ll_logout);
        // The latest dialog is the logout confirmation. Confirming it must clear the login, stop
        // push, finish the main screen and open the login screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定注销吗？", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_custom_dialog_confirm).performClick();
        waitUntil(main::isFinishing);
        assertFalse(PrefsHelper.isLoggedIn(main));
        assertTrue(JPushInterface.isPushStopped(main));
        next(main, LoginActivity.class);
    }

    @Test
    public void staleSessionGetsMessageOrReLoginDialog() throws Exception {
        String phone = "13900010004";
        // A second login with the same phone makes the server issue a new key. Writing the first
        // key back makes this client look like the displaced device, which the server answers with
        // the other-device message.
        Context app = login(phone).getApplicationContext();
        String oldKey = PrefsHelper.getString(app, "keycode");
        login(phone); // the same phone on another device
        PrefsHelper.putString(app, "keycode", oldKey);
        start(InfromActivity.class, new Intent());
        waitUntil(() -> "您的账号已在其他设备登录，请重新登录".equals(toast()));
        // With an unknown user id the reply instead opens a dialog. Its confirm button clears the
        // stored login, finishes the list screen and opens login.
        PrefsHelper.putString(app, "userid", "1"); // a session the server does not know
        InfromActivity list = start(InfromActivity.class, new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("跳转到登录界面", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_custom_dialog_confirm).performClick();
        assertFalse(PrefsHelper.isLoggedIn(app));
        assertTrue(list.isFinishing());
        next(list, LoginActivity.class);
    }
}
