package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import app.request.RequestFactory;
import app.ui.activity.check.BuyActivity;
import app.ui.activity.my.CancelTicketActivity;
import app.ui.activity.my.ChangeSZTActivity;
import app.ui.activity.my.MyOrderActivity;
import app.ui.activity.my.OrderDetailActivity;
import app.ui.activity.my.ReturnTicketActivity;
import zxzs.ppgj.bean.OrderAndSecondBean;
import zxzs.ppgj.bean.OrderBean.OrderListBean;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.wxapi.WXPayEntryActivity;

/** My orders (issue 11): lists per tab, detail and paying, cancel, return, change card, and their rules. */
public class OrdersTest extends AppTest {

    /** Fixture: BuyActivity's own order chain is blocked by its hidden literals, so orders are made by posting the
     *  app's own order-create request (RequestFactory.createOrderCreate) to the stand-in. Line D01, days from day n on. */
    static String order(int payType, int n, int days) throws Exception {
        StringBuilder dates = new StringBuilder();
        for (LocalDate d = LocalDate.now(); days > 0; ) {
            d = d.plusDays(1);
            if (d.getDayOfWeek().getValue() < 6 && --n <= 0) { dates.append(dates.length() > 0 ? "," : "").append(d); days--; }
        }
        String[] reply = new String[1];
        System.out.println("PREFS " + app.utils.PrefsHelper.getString(RuntimeEnvironment.getApplication(), "userid") + "/" + app.utils.PrefsHelper.getString(RuntimeEnvironment.getApplication(), "userphone") + "/" + app.utils.PrefsHelper.getString(RuntimeEnvironment.getApplication(), "keycode"));
        RequestFactory.createOrderCreate(dates.toString(), "105", "0830", "0830", "1051", "1053", "10", payType, "123456789",
                RuntimeEnvironment.getApplication(), new com.b.a.c.a.d<String>() {
                    public void a(com.b.a.c.h<String> r) { reply[0] = r.a; }
                    public void a(com.b.a.b.b_2 e, String msg) { reply[0] = msg; }
                });
        waitUntil(() -> reply[0] != null);
        System.out.println("ORDER " + reply[0]);
        return JsonParser.parseString(reply[0]).getAsJsonObject().getAsJsonObject("returnData").getAsJsonObject("main").get("id").getAsString();
    }

    /** The list on page 0 (已完成) or 1 (未完成) of the order screen. */
    static ListView rows(Activity orders, int page) {
        return (ListView) ((ViewPager) orders.findViewById(R.id.vp_order)).getChildAt(page).findViewById(android.R.id.list);
    }

    /** Texts on screen after a layout pass. */
    static String shown(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shownTexts(v);
    }

    /** The detail of the newest unfinished order, opened as the user does: order list, tab 未完成, its row. */
    static OrderDetailActivity detail() throws Exception {
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent());
        tap(orders, R.id.tv_history_nofinish);
        ListView list = rows(orders, 1);
        waitUntil(() -> list.getAdapter() != null && list.getCount() > 0);
        list.getAdapter().getView(0, null, list).performClick();
        OrderDetailActivity d = next(orders, OrderDetailActivity.class);
        waitUntil(() -> text(d, R.id.tv_order_id).length() > 0);
        return d;
    }

    static void pull(View ptr, boolean up) {
        float[] ys = up ? new float[]{400, 250, 100} : new float[]{100, 250, 400};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) ptr.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), acts[i], 100, ys[i], 0));
    }

    @Test
    public void ordersListedPerTab() throws Exception {
        login("13900070001");
        String gone = order(1, 1, 1);
        String[] cancelled = new String[1];
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(RequestFactory.createOrderCancel(gone, "",
                r -> cancelled[0] = r, RuntimeEnvironment.getApplication()));
        waitUntil(() -> cancelled[0] != null);
        for (int i = 0; i < 6; i++) order(2, 2, 1);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_my);
        tap(main, R.id.ll_history_book);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        ListView finished = rows(orders, 0), open = rows(orders, 1);
        waitUntil(() -> finished.getAdapter() != null);
        assertEquals(1, finished.getCount());
        String s = shown(finished);
        System.out.println("DBG " + finished.getChildCount() + " " + finished.isShown() + " " + finished.getWidth() + "x" + finished.getHeight() + " " + shownTexts(orders.getWindow().getDecorView()));
        assertTrue(s, s.contains("D01") && s.contains("已取消") && s.contains("08:30"));
        tap(orders, R.id.tv_history_nofinish);
        waitUntil(() -> open.getAdapter() != null && open.getCount() == 5);
        s = shown(open);
        assertTrue(s, s.contains("未支付") && s.contains("罗湖火车站"));
        pull((View) open.getParent(), true);
        waitUntil(() -> open.getCount() == 6);
        pull((View) open.getParent(), true);
        waitUntil(() -> "没有更多数据".equals(toast()));
        open.getAdapter().getView(5, null, open).performClick();
        OrderDetailActivity d = next(orders, OrderDetailActivity.class);
        waitUntil(() -> text(d, R.id.tv_order_id).length() > 0);
        assertEquals("支付方式：微信支付", text(d, R.id.tv_pay_way));
    }
}
