package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.activity.check.AddCarActivity;
import app.ui.activity.check.BuyActivity;
import app.ui.activity.check.LineDetailActivity;
import app.ui.activity.check.SZTongCardActivity;
import app.ui.activity.my.OrderDetailActivity;
import zxzs.ppgj.db.OrderDao;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.view.adapter.CalendarAdapter;
import zxzs.ppgj.wxapi.WXPayEntryActivity;

/** Buying tickets for chosen days (and paying), booking with a card, asking for extra runs. */
public class BuyTest extends AppTest {

    /** Waits until the screen's requests have all ended (its loading cover faded out). */
    static void settle(BaseHeadActivity a) throws Exception {
        // waitUntil idles the main looper, calls this check and then sleeps 20 ms, so the check is
        // retried until the cover is hidden or 30 s pass.
        waitUntil(() -> {
            // Advancing the main looper's clock by 100 ms lets delayed posts run, which a plain
            // idle would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a.loadingArea.getVisibility() != View.VISIBLE;
        });
    }

    /** The month grid on screen. Robolectric's ViewAnimator does not wrap a displayed index past the last child back
     *  to 0 as Android's does, so the grid that the screen adds at index 0 would stay GONE here. */
    static GridView grid(android.app.Activity a) {
        ViewFlipper flipper = (ViewFlipper) a.findViewById(R.id.flipper);
        flipper.setDisplayedChild(0);
        return (GridView) flipper.getCurrentView();
    }

    /** The buy screen of B601 (07:10, weekdays), opened by the line detail's 购票 (the user logged in). */
    static BuyActivity buyScreen() throws Exception {
        // LineDetailTest.line builds the detail Intent; the detail screen shows B601 only once its
        // reply arrives, so the buy button is tapped after that.
        LineDetailActivity detail = start(LineDetailActivity.class, LineDetailTest.line("101", "0710", "1011", "1016", 1));
        waitUntil(() -> "B601".equals(text(detail, R.id.tv_lineNo)));
        tap(detail, R.id.btn_line_detail_buy_ticket);
        BuyActivity buy = next(detail, BuyActivity.class);
        settle(buy);
        return buy;
    }

    /** Taps the next n weekdays after today on the calendar (going on to the next month when this one ends). */
    static List<LocalDate> choose(BaseHeadActivity a, int n) throws Exception {
        List<LocalDate> days = new ArrayList<>();
        // Starts from tomorrow, so today is never chosen, and keeps going until n weekdays have
        // been tapped.
        for (LocalDate d = LocalDate.now().plusDays(1); days.size() < n; d = d.plusDays(1)) {
            // ISO day numbers run from Monday as 1 to Sunday as 7, so values 6 and 7 skip Saturday
            // and Sunday.
            if (d.getDayOfWeek().getValue() > 5) continue;
            GridView grid = grid(a);
            // getShowMonth is parsed as a number and compared with the day's month. On a mismatch
            // the next month is loaded, the looper advanced a second, and the grid fetched again
            // so the day is looked up on the month now shown.
            if (d.getMonthValue() != Integer.parseInt(((CalendarAdapter) grid.getAdapter()).getShowMonth())) {
                tap(a, R.id.nextMonth);
                settle(a);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                grid = grid(a);
            }
            // For example, with getStartPosition giving 10, day 5 maps to cell 10 - 8 + 5 = 7.
            int i = ((CalendarAdapter) grid.getAdapter()).getStartPosition() - 8 + d.getDayOfMonth();
            // The click gets a view freshly built by the adapter for that cell, with position and
            // id both set to the cell index.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            days.add(d);
        }
        return days;
    }

    /** 立即购买, then the payment way on the dialog it shows. */
    static void buyWith(BuyActivity buy, int way) {
        tap(buy, R.id.btn_buy);
        // The option is clicked on the latest alert dialog, and the idle lets its handler's posts
        // run before the caller goes on.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buysTwoDaysAndPaysWithWechat() throws Exception {
        login("13900050011");
        BuyActivity buy = buyScreen();
        String shown = shownTexts(buy.getWindow().getDecorView());
        // The joined texts follow layout order, so this also checks that line, time, price and
        // stops appear in that sequence.
        assertTrue(shown, shown.contains("B601 | 07:10 | 19.5 | 1小时0分钟 | 龙华地铁站 | → | 会展中心 | 票价 | 8 | "));
        List<LocalDate> days = choose(buy, 2);
        // Two days at the fare of 8 shown above give the expected count of 16.0.
        assertEquals("2 16.0", text(buy, R.id.tv_days) + " " + text(buy, R.id.tv_counts));
        buyWith(buy, R.id.rl_wecharpay);
        // the payment stand-in answers cancelled: the screen opens again on the new order's detail
        waitUntil(() -> new OrderDao(buy).querySonOrders().size() == 1); // the order stored once the payment is started
        // Each next call reads the Intents started by the given screen, following the chain from
        // pay screen to reopened buy screen to order detail.
        WXPayEntryActivity pay = next(buy, WXPayEntryActivity.class);
        BuyActivity again = next(pay, BuyActivity.class);
        OrderDetailActivity detail = next(again, OrderDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_order_id).length() > 0);
        assertEquals("支付方式：微信支付", text(detail, R.id.tv_pay_way));
        String s = OrdersTest.screen(detail);
        assertTrue(s, s.contains(days.get(0).toString()) && s.contains(days.get(1).toString())
                && s.contains("未支付") && !s.contains("已支付"));
        assertTrue(detail.findViewById(R.id.btn_order_detail_pay).isShown());
        assertEquals("101 0710", new OrderDao(buy).querySonOrders().get(0).getLineId() + " " + new OrderDao(buy).querySonOrders().get(0).getVehTime());
    }

    @Test
    public void booksWithCard() throws Exception {
        login("13900050012");
        BuyActivity buy = buyScreen();
        List<LocalDate> days = choose(buy, 2);
        buyWith(buy, R.id.rl_cardpay);
        SZTongCardActivity card = next(buy, SZTongCardActivity.class);
        // The card screen gets the chosen days joined by a comma and the run time as the line's
        // 0710.
        assertEquals(days.get(0) + "," + days.get(1) + " 0710", card.getIntent().getStringExtra("date") + " " + card.getIntent().getStringExtra("vehTime"));
        settle(card);
        tap(card, R.id.btn_sztong_book);
        assertEquals("卡号不能为空", toast());

        tap(card, R.id.btn_sztong_change);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText number = dialog.findViewById(R.id.et_layout_sztong_card);
        View ok = dialog.findViewById(R.id.btn_bind_card_ok);
        // Spaces only: the blank-number message is expected.
        number.setText("   ");
        ok.performClick();
        assertEquals("卡号不得为空", toast());
        // Eight digits are refused with the length message and the dialog stays open; nine digits
        // are then accepted.
        number.setText("12345678");
        ok.performClick();
        assertEquals("卡号不为9位数，请重新输入", toast());
        assertTrue(dialog.isShowing());
        number.setText("123456789");
        ok.performClick();
        waitUntil(() -> "绑定成功".equals(toast()));
        assertEquals("修改", text(card, R.id.btn_sztong_change));

        tap(card, R.id.btn_sztong_book);
        waitUntil(card::isFinishing);
        // The finished card screen hands over to MainActivity with order set to 0.
        Intent main = shadowOf(card).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("order", -1));
        OrderDetailActivity detail = OrdersTest.detail();
        assertEquals("支付方式：深圳通", text(detail, R.id.tv_pay_way));
        String s = OrdersTest.screen(detail);
        assertTrue(s, s.contains(days.get(0).toString()) && s.contains(days.get(1).toString()));
    }

    @Test
    public void asksForExtraRuns() throws Exception {
        login("13900050013");
        BuyActivity buy = buyScreen();
        tap(buy, R.id.tv_apply);
        AddCarActivity add = next(buy, AddCarActivity.class);
        assertEquals("0710", add.getIntent().getStringExtra("vehTime"));
        waitUntil(() -> add.findViewById(R.id.flipper).getVisibility() == View.VISIBLE);
        List<LocalDate> days = choose(add, 2);
        tap(add, R.id.btn_add_car);
        waitUntil(add::isFinishing);
        assertEquals(days.get(0) + "," + days.get(1), backend.Backend.lastRecord("extra").get("runDates"));
        assertEquals("0710", backend.Backend.lastRecord("extra").get("vehTime"));
    }

    @Test
    public void paysWithFreeRides() throws Exception {
        login("13900050014");
        BuyActivity buy = buyScreen();
        // Ten free rides at first; after two days are booked with them, the reopened screen must
        // show 8.
        assertEquals("10", text(buy, R.id.tv_free_surplus));
        List<LocalDate> days = choose(buy, 2);
        tap(buy, R.id.cb_SZT_free_num);
        tap(buy, R.id.btn_buy);
        waitUntil(buy::isFinishing);
        assertEquals(0, shadowOf(buy).getNextStartedActivity().getIntExtra("order", -1));
        OrderDetailActivity detail = OrdersTest.detail();
        assertEquals("支付方式：免费乘坐次数 实付款：0元", text(detail, R.id.tv_pay_way) + " " + text(detail, R.id.tv_real_pay_count));
        assertTrue(OrdersTest.screen(detail).contains(days.get(1).toString()));
        // The screen is opened again from the same Intent, so the count is read anew from the
        // server.
        BuyActivity after = start(BuyActivity.class, buy.getIntent());
        settle(after);
        assertEquals("8", text(after, R.id.tv_free_surplus));
    }

    @Test
    public void buyChecksDaysFreeRidesAndMonths() throws Exception {
        login("13900050015");
        OrdersTest.order(5, 9); // nine of the ten free rides spent
        BuyActivity buy = buyScreen();
        tap(buy, R.id.btn_buy);
        assertEquals("还没有选择需要购票的日期", toast());
        tap(buy, R.id.cb_SZT_free_num);
        assertEquals("请先选择您要购买的车票", toast());
        tap(buy, R.id.prevMonth);
        assertEquals("暂不支持查询其他月份余票！", toast());
        String month = text(buy, R.id.currentMonth);
        Calendar c = Calendar.getInstance();
        tap(buy, R.id.nextMonth);
        // For example, on day 24 of a 31-day month 31 - 24 = 7 days remain, so moving to the next
        // month is refused. From day 25 on, the else branch runs instead.
        if (c.getActualMaximum(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH) >= 7) {
            assertEquals("只能查看当前月的余票情况", toast());
        } else { // the last week of a month: the next month may be shown, no further
            settle(buy);
            assertNotEquals(month, text(buy, R.id.currentMonth));
            // A screen opened anew from the same Intent shows the current month, whatever month
            // the first screen moved to.
            BuyActivity again = start(BuyActivity.class, buy.getIntent()); // the screen opened anew starts at this month
            settle(again);
            assertEquals(month, text(again, R.id.currentMonth));
            // From the next month a further step is refused, and prevMonth goes back to the
            // starting month.
            tap(buy, R.id.nextMonth);
            assertEquals("暂不支持查询其他月份余票！", toast());
            tap(buy, R.id.prevMonth);
            settle(buy);
            assertEquals(month, text(buy, R.id.currentMonth));
        }
        // more days than free rides: a dialog, the box unticked, no order
        choose(buy, 2);
        tap(buy, R.id.cb_SZT_free_num);
        Dialog d = ShadowDialog.getLatestDialog();
        // Nine rides spent leaves 1 free ride, fewer than the two days chosen.
        assertTrue(shownTexts(d.getWindow().getDecorView()).contains("您的免费次数为1次"));
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After the dialog closes, the box must be unticked and the screen still open, so no order
        // was placed.
        assertTrue(!((android.widget.CheckBox) buy.findViewById(R.id.cb_SZT_free_num)).isChecked() && !buy.isFinishing());
    }
}
