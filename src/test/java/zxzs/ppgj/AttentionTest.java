package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.activity.check.LineDetailActivity;
import app.ui.activity.check.SearchResultActivity;
import app.ui.activity.check.SponsorLineActivity;
import app.utils.PrefsHelper;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;

/** Favourites and proposals, listed on the Attention tab. */
public class AttentionTest extends AppTest {

    /** The Attention tab's list whose adapter is of the given type. */
    static ListView list(View v, Class<?> adapter) {
        if (v instanceof ListView && adapter.isInstance(adapterOf((ListView) v))) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i), adapter);
                if (l != null) return l;
            }
        return null;
    }

    /** Waits for the list to show n rows and returns their texts. */
    static String rows(Activity main, Class<?> adapter, int n) throws Exception {
        View root = main.getWindow().getDecorView();
        waitUntil(() -> list(root, adapter) != null && adapterOf(list(root, adapter)).getCount() == n);
        return shownTexts(list(root, adapter));
    }

    /** Draws a frame after a second: ends the pager's scroll to the chosen tab, as the screen's next frames would. */
    static void frame(Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = a.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** Hands the Intent the screen started last to the running MainActivity (singleTask: onNewIntent). */
    static void toMain(Activity from, ActivityController<MainActivity> main) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        main.newIntent(i);
    }

    @Test
    public void favouriteListedThenDeleted() throws Exception {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        tap(main, R.id.rb_attention);
        frame(main);
        // logged out: the tab asks to log in, and its empty view opens the login screen
        assertEquals("请先登录！", toast());
        assertTrue(shownTexts(main.getWindow().getDecorView()).contains("请先登录"));
        main.findViewById(R.id.img_order_ebus).performClick();
        next(main, LoginActivity.class);
        login("13900040001");

        LineDetailActivity d = start(LineDetailActivity.class, LineDetailTest.line("103", "0720", "1031", "1034", 1));
        waitUntil(() -> "B701".equals(text(d, R.id.tv_lineNo)));
        tap(d, R.id.btn_base_head_right_imgbutton);
        waitUntil(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.img_collect_true, icon(d));

        mc.pause().resume();
        frame(main); // the list's header, shown again after the login, is laid out
        SearchTest.drag(main.findViewById(R.id.lv_order), 0, 300); // pulled down: reloaded
        String row = rows(main, app.adapter.MyBuyListAdapter.class, 1);
        assertTrue(row, row.contains("B701") && row.contains("西乡地铁站") && row.contains("7元"));
        // row tap: the line's detail screen, marked as a favourite
        ListView l = list(main.getWindow().getDecorView(), app.adapter.MyBuyListAdapter.class);
        rowView(l, 0).findViewById(R.id.ll_item_always).performClick();
        LineDetailActivity again = next(main, LineDetailActivity.class);
        waitUntil(() -> "B701".equals(text(again, R.id.tv_lineNo)));
        // logged in on another phone meanwhile: the server refuses the delete, the row stays and the refusal is shown
        loginElsewhere("13900040001");
        rowView(l, 0).findViewById(R.id.ll_item_always).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "您的账号已在其他设备登录，请重新登录".equals(toast()));
        assertEquals(1, adapterOf(l).getCount());
        login("13900040001");
        // long press, confirm: deleted on the server and from the list
        rowView(l, 0).findViewById(R.id.ll_item_always).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(main, app.adapter.MyBuyListAdapter.class, 0);
        LineDetailActivity after = start(LineDetailActivity.class, LineDetailTest.line("103", "0720", "1031", "1034", 1));
        waitUntil(() -> "B701".equals(text(after, R.id.tv_lineNo)));
        assertEquals(R.drawable.img_collect_false, icon(after));
    }

    /** The same phone logged in on another device: the server issues it a new key code. */
    static void loginElsewhere(String phone) throws Exception {
        new java.net.URL("http://slb.transit.example/code/phone/login?Phone=" + phone).openStream().close();
        new java.net.URL("http://slb.transit.example/phone/login/new?loginName=" + phone + "&loginCode=" + backend.Backend.smsCode(phone)).openStream().close();
    }

    static int icon(Activity a) {
        return shadowOf(((android.widget.ImageButton) a.findViewById(R.id.btn_base_head_right_imgbutton)).getDrawable()).getCreatedFromResId();
    }

    /** As the search screen hands the places on (SearchResultActivity btn_sponsor_line). */
    static SponsorLineActivity sponsor() throws Exception {
        SearchResultActivity r = start(SearchResultActivity.class, new Intent().putExtra("mode", "LngLat")
                .putExtra("onLngLat", "113.947,22.541").putExtra("offLngLat", "114.059,22.543").putExtra("startName", "科技园").putExtra("endName", "市民中心").putExtra("onAdName", "南山区").putExtra("offAdName", "福田区"));
        tap(r, R.id.btn_sponsor_line);
        return next(r, SponsorLineActivity.class);
    }

    /** A place chosen on the place screen the button opens, as it hands it back. */
    static void pick(SponsorLineActivity s, int button, String place, double lat, double lng) {
        tap(s, button);
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("place", place).putExtra("latitude", lat).putExtra("longitude", lng).putExtra("adName", "南山区"));
    }

    @Test
    public void proposeThenListed() throws Exception {
        login("13900040003");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        SponsorLineActivity s = sponsor();
        assertEquals("科技园", text(s, R.id.btn_start_place));
        tap(s, R.id.iv_change_position);
        assertEquals("市民中心", text(s, R.id.btn_start_place));
        // the end picked again on the place screen
        pick(s, R.id.btn_end_place, "深圳大学", 22.533, 113.936);
        tap(s, R.id.btn_time);
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        // the hour wheel (07 at first) dragged up by a row eases to 08
        View hours = time.findViewById(R.id.hour_pv);
        float y = hours.getHeight() / 2f, step = hours.getHeight() / 10f * 2.8f;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}})
            hours.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, y - e[1] * (step + 3), 0));
        waitUntil(() -> { time.findViewById(R.id.btn_confirm).performClick(); return "08 : 30".equals(text(s, R.id.btn_time)); });
        tap(s, R.id.btn_query_bus);
        waitUntil(() -> "发起成功".equals(toast()) && s.isFinishing());
        toMain(s, mc);
        frame(mc.get());
        String row = rows(mc.get(), app.adapter.MyLaunchListAdapter.class, 1);
        assertTrue(row, row.contains("08:30") && row.contains("市民中心") && row.contains("深圳大学") && row.contains("1人"));
        // logged out on another screen (as its re-login dialog does): back on the tab, the old account's rows are gone
        PrefsHelper.clearUser(mc.get());
        mc.pause().resume();
        assertEquals(0, adapterOf(list(mc.get().getWindow().getDecorView(), app.adapter.MyLaunchListAdapter.class)).getCount());
    }

    @Test
    public void sponsorLineChecksItsInputs() throws Exception {
        login("13900040004");
        SponsorLineActivity s = sponsor();
        String[] said = new String[4];
        tap(s, R.id.iv_start_delete);
        tap(s, R.id.btn_query_bus);
        said[0] = toast();
        // the start picked on the place screen, at the end's very point
        pick(s, R.id.btn_start_place, "市民中心广场", 22.543, 114.059);
        tap(s, R.id.btn_query_bus);
        said[1] = toast();
        tap(s, R.id.iv_end_delete);
        tap(s, R.id.btn_query_bus);
        said[2] = toast();
        pick(s, R.id.btn_end_place, "科技园", 22.541, 113.947);
        tap(s, R.id.btn_query_bus);
        said[3] = toast();
        assertEquals("[上车站点不得为空, 上车站点不能等于下车站点, 下车站点不得为空, 出发时间不得为空]", java.util.Arrays.toString(said));
        assertFalse(s.isFinishing());
    }
}
