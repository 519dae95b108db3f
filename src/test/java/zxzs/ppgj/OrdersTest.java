/*
 * Robolectric tests of the order screens: the order lists per tab with paging, the order detail
 * and paying, cancelling a whole order or single days, returning a day, changing the card number,
 * and the time windows that limit which days can be cancelled or returned. Orders are made by a
 * static fixture that posts the app's order-create request directly and blocks until its reply
 * arrives. Tests then drive the screens through helpers that open the order list, switch to the
 * 未完成 tab and open its first row. Before reading texts, the helpers idle the main looper and force
 * a draw, so pager scrolls end and list rows are laid out. Each test logs in with its own phone
 * number.
 */
package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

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

/** My orders: lists per tab, detail and paying, cancel, return, change card, and their rules. */
public class OrdersTest extends AppTest {

    /** Fixture: an order made by posting the app's own order-create request (RequestFactory.createOrderCreate, as
     *  BuyActivity sends it; BuyTest runs the buy screen itself) to the stand-in: line D01, the next weekdays. */
    static String order(int payType, int days) throws Exception {
        // Dates are collected as yyyy-MM-dd joined by commas, which is the form the first argument
        // of createOrderCreate takes here.
        StringBuilder dates = new StringBuilder();
        // The walk starts tomorrow and moves one day at a time. getDayOfWeek values 6 and 7 are
        // Saturday and Sunday, so only weekdays are appended, and days counts down only when one
        // is taken. For example, days 2 asked on a Friday skips Saturday and Sunday and yields
        // next Monday and Tuesday.
        for (LocalDate d = LocalDate.now().plusDays(1); days > 0; d = d.plusDays(1))
            if (d.getDayOfWeek().getValue() < 6 && days-- > 0) dates.append(dates.length() > 0 ? "," : "").append(d);
        // This one-element array lets the anonymous callback hand its string back to this method.
        // It stays null until either callback method runs, which is what the wait below polls.
        String[] reply = new String[1];
        // The price "10" is per day: a two-day order later shows 实付款：20元 and rebooks with tv_price
        // 10元. The card number "123456789" is the one changeCard expects to see before it is
        // replaced.
        RequestFactory.createOrderCreate(dates.toString(), "105", "0830", "0830", "1051", "1053", "10", payType, "123456789",
                RuntimeEnvironment.getApplication(), new com.b.a.c.a.d<String>() {
                    public void a(com.b.a.c.h<String> r) { reply[0] = r.a; }
                    public void a(com.b.a.b.b_2 e, String msg) { reply[0] = msg; }
                });
        // This blocks until either the reply or the error message has been stored.
        waitUntil(() -> reply[0] != null);
        // The id is read from returnData.main.id. If the stored string is an error message without
        // that structure, parsing throws and the calling test fails here.
        return JsonParser.parseString(reply[0]).getAsJsonObject().getAsJsonObject("returnData").getAsJsonObject("main").get("id").getAsString();
    }

    /** The list on page 0 (已完成) or 1 (未完成) of the order screen. */
    static ListView rows(Activity orders, int page) {
        // The ListView is looked up inside the pager's child at index page, so this relies on the
        // pager holding both pages as children in tab order.
        return (ListView) ((ViewPager) orders.findViewById(R.id.vp_order)).getChildAt(page).findViewById(android.R.id.list);
    }

    /** Texts on screen once a frame is drawn (it ends a pager's scroll). */
    static String shown(View v) {
        // The looper is idled for one second so posted work runs. The root view is then drawn into
        // an offscreen bitmap of its own size, and the looper is idled again so anything the draw
        // posted also runs before the texts are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = v.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        return shownTexts(v);
    }

    /** Row i of a list as laid out on screen. */
    static View row(ListView list, int i) {
        // Drawing first makes sure the list's children exist, so rowView finds the row laid out.
        shown(list);
        return rowView(list, i);
    }

    static String screen(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    static OrderDetailActivity detail() throws Exception {
        // This opens a fresh order list, so the detail comes from a newly loaded 未完成 tab.
        return detail(start(MyOrderActivity.class, new Intent()));
    }

    /** The detail of the newest unfinished order, opened as the user does: order list, tab 未完成, its row. */
    static OrderDetailActivity detail(MyOrderActivity orders) throws Exception {
        tap(orders, R.id.tv_history_nofinish);
        ListView list = rows(orders, 1);
        // The tab change loads page 1 asynchronously, so the list may briefly have no adapter or
        // no rows.
        waitUntil(() -> adapterOf(list) != null && adapterOf(list).getCount() > 0);
        row(list, 0).performClick();
        OrderDetailActivity d = next(orders, OrderDetailActivity.class);
        // The detail fills tv_order_id only after its own request returns, so waiting on it hands
        // callers a screen that already shows data.
        waitUntil(() -> text(d, R.id.tv_order_id).length() > 0);
        return d;
    }

    /** Scrolls to the end of the pull-to-refresh list and drags it up (load more). */
    static void pullUp(ListView list) {
        // Selecting the last data row, that is the count minus the footers minus one, puts the
        // list at its bottom. A drag there is then taken as load-more rather than refresh.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        shown(list);
        View ptr = list;
        while (!(ptr instanceof com.handmark.pulltorefresh.library.PullToRefreshBase)) ptr = (View) ptr.getParent();
        // A negative dy moves the finger upward, which is the pull-up gesture.
        SearchTest.drag(ptr, 0, -300);
    }

    @Test
    public void ordersListedPerTab() throws Exception {
        login("13900070001");
        // gone (payType 1) is cancelled below and is expected on the 已完成 tab. first is the oldest
        // of the open orders and is checked against the last row at the end.
        String gone = order(1, 1), first = order(2, 1);
        String[] cancelled = new String[1];
        // The cancel is sent directly through a Volley queue, so no screen is involved. The wait
        // below holds the test until the response listener has fired.
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(RequestFactory.createOrderCancel(gone, "",
                r -> cancelled[0] = r, RuntimeEnvironment.getApplication()));
        waitUntil(() -> cancelled[0] != null);
        // Five more orders make six unfinished ones. That is one page of 5 and a second page of 1,
        // after which a further pull finds no more data.
        for (int i = 0; i < 5; i++) order(2, 1);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_my);
        tap(main, R.id.ll_history_book);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        ListView finished = rows(orders, 0), open = rows(orders, 1);
        waitUntil(() -> finished.getAdapter() != null);
        // Only the cancelled order lands on the 已完成 tab.
        assertEquals(1, adapterOf(finished).getCount());
        String s = shown(finished);
        assertTrue(s, s.contains("D01") && s.contains("已取消") && s.contains("08:30"));
        tap(orders, R.id.tv_history_nofinish); // tab and page change each load page 1: pull once both replies are in
        waitUntil(() -> shown(open).contains("未支付") && orders.loadingArea.getVisibility() == View.GONE);
        // Page 1 holds 5 of the 6 open orders.
        assertEquals(5, adapterOf(open).getCount());
        s = shown(open);
        assertTrue(s, s.contains("未支付") && s.contains("罗湖火车站"));
        pullUp(open);
        // The pull loads page 2, which adds the sixth order.
        waitUntil(() -> adapterOf(open).getCount() == 6);
        pullUp(open);
        waitUntil(() -> "没有更多数据".equals(toast()));
        // Row 5 is the oldest order, and the next started activity carries its id, so the list
        // runs newest first.
        row(open, 5).performClick();
        assertEquals(first, shadowOf(orders).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void detailShownPaidAndRebooked() throws Exception {
        login("13900070002");
        // A payType 2 order over two days at 10 each gives the 实付款：20元 shown below.
        order(2, 2);
        OrderDetailActivity d = detail();
        String s = screen(d);
        assertTrue(s, s.contains("D01") && s.contains("实付款：20元") && s.contains("未支付"));
        assertEquals("支付方式：微信支付", text(d, R.id.tv_pay_way));
        assertTrue(d.findViewById(R.id.btn_order_detail_pay).isShown() && !d.findViewById(R.id.btn_refund).isShown());
        tap(d, R.id.btn_order_detail_pay);
        // Tapping pay opens a dialog that offers the pay choices.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rl_wecharpay).performClick();
        // Returning through WXPayEntryActivity without payment leaves the order unpaid, and the
        // pay button stays.
        next(d, WXPayEntryActivity.class); // the payment stand-in answers: nothing paid
        s = screen(d);
        assertTrue(s, s.contains("未支付") && !s.contains("已支付") && d.findViewById(R.id.btn_order_detail_pay).isShown());
        // The first dialog is kept so that the wait below can tell when a new one has appeared.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The value is set to 0 only for the second attempt. The finally block puts back -2 even
        // if a step throws, so later tests see -2 again.
        com.f.a.b.g.c.setTestAnswer(0);
        try {
            tap(d, R.id.btn_order_detail_pay);
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rl_alipay).performClick();
            next(d, WXPayEntryActivity.class);
        } finally {
            com.f.a.b.g.c.setTestAnswer(-2);
        }
        s = screen(d);
        assertTrue(s, s.contains("已支付") && !s.contains("未支付") && d.findViewById(R.id.btn_refund).isShown());
        assertEquals("支付方式：支付宝", text(d, R.id.tv_pay_way));
        // Rebooking starts BuyActivity with the order's line, start time and per-day price, and it
        // finishes the detail.
        tap(d, R.id.btn_buy);
        Intent buy = shadowOf(d).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("D01 08:30 10元", buy.getStringExtra("lineNo") + " " + buy.getStringExtra("startTime") + " " + buy.getStringExtra("tv_price"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void cancelWholeOrderAndOneDay() throws Exception {
        login("13900070003");
        order(2, 1);
        // The list is built through a controller so that the intents the later screens start can
        // be delivered back to this same instance with newIntent.
        ActivityController<MyOrderActivity> list = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup();
        OrderDetailActivity d = detail(list.get());
        // A one-day order is cancelled without a dialog: the detail finishes and shows the toast.
        tap(d, R.id.btn_order_detail_cancel);
        waitUntil(d::isFinishing);
        assertEquals("已取消1天的预订", toast());
        list.newIntent(shadowOf(d).getNextStartedActivity()); // singleTask: the list below gets cancel=true
        // After the cancel intent, the 未完成 tab reloads empty, and the order moves to 已完成.
        waitUntil(() -> adapterOf(rows(list.get(), 1)).getCount() == 0);
        tap(list.get(), R.id.tv_history_finish);
        waitUntil(() -> adapterOf(rows(list.get(), 0)).getCount() == 1);
        assertTrue(shown(rows(list.get(), 0)).contains("已取消"));
        // a card order: 取消订单 asks whether all its days go; 否 opens the choice of days
        order(3, 2);
        d = detail(list.get());
        // A payType 3 (card) order shows both the cancel button and the change-card button.
        assertTrue(d.findViewById(R.id.btn_order_detail_cancel).isShown() && d.findViewById(R.id.btn_change_sztong).isShown());
        tap(d, R.id.btn_order_detail_cancel);
        // The negative button (否) declines cancelling all days and leads to choosing days instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the click's work, so the day chooser has been started before next looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        CancelTicketActivity c = next(d, CancelTicketActivity.class);
        ListView days = (ListView) c.findViewById(R.id.lv_return_ticket);
        // Both days are listed because they lie days ahead, far outside the 15-minute cut-off seen
        // in timeWindows.
        assertEquals(2, days.getCount());
        row(days, 0).performClick();
        assertEquals("选择天数：1天", text(c, R.id.tv_return_ticket_days));
        tap(c, R.id.btn_return_ticket);
        waitUntil(c::isFinishing);
        assertEquals("已取消1天的预订", toast());
        list.newIntent(shadowOf(c).getNextStartedActivity());
        // After the reload, one day remains open, so the order stays on the 未完成 tab.
        waitUntil(() -> adapterOf(rows(list.get(), 1)).getCount() == 1); // reloaded: one day still open
        // A fresh list and detail load the order from the backend again: one day is now 已取消 and
        // the other is still 未支付.
        String s = screen(detail());
        assertTrue(s, s.contains("已取消") && s.contains("未支付"));
    }

    @Test
    public void returnOneDay() throws Exception {
        login("13900070004");
        order(5, 2); // free rides: the days are settled (a card's are charged only on boarding)
        OrderDetailActivity d = detail();
        // Because the order is settled, the detail offers an enabled return button.
        assertTrue(d.findViewById(R.id.btn_refund).isShown() && d.findViewById(R.id.btn_refund).isEnabled());
        tap(d, R.id.btn_refund);
        ReturnTicketActivity r = next(d, ReturnTicketActivity.class);
        ListView days = (ListView) r.findViewById(R.id.lv_return_ticket);
        // Row 1 selects the second day. With a free ride, the refund for that day is 0.0元.
        row(days, 1).performClick();
        assertEquals("选择天数：1天 退票金额：0.0元", text(r, R.id.tv_return_ticket_days) + " " + text(r, R.id.tv_return_ticket_price));
        tap(r, R.id.btn_return_ticket);
        waitUntil(r::isFinishing);
        assertEquals("退票成功，退款0元", toast());
        // The return screen opens the order list as it finishes.
        next(r, MyOrderActivity.class);
        String s = screen(detail());
        // The returned day shows 已退票, while the other day stays 已支付.
        assertTrue(s, s.contains("已退票") && s.contains("已支付"));
    }

    @Test
    public void changeCard() throws Exception {
        login("13900070005");
        order(3, 2);
        OrderDetailActivity d = detail();
        tap(d, R.id.btn_change_sztong);
        ChangeSZTActivity c = next(d, ChangeSZTActivity.class);
        ListView days = (ListView) c.findViewById(R.id.lv_return_ticket);
        // The days are loaded asynchronously, so the adapter is absent until the reply arrives.
        waitUntil(() -> days.getAdapter() != null);
        assertTrue(shown(days).contains("123456789"));
        // All days are selected, and the query button then opens the card-number dialog.
        tap(c, R.id.btn_choose_all);
        tap(c, R.id.btn_query_change);
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) card.findViewById(R.id.et_layout_sztong_card)).setText("987654321");
        card.findViewById(R.id.btn_bind_card_ok).performClick();
        waitUntil(c::isFinishing);
        assertEquals("修改成功", toast());
        // A new screen with the same intent reloads the days from the backend, so the change must
        // have been stored there.
        ChangeSZTActivity again = start(ChangeSZTActivity.class, c.getIntent());
        ListView now = (ListView) again.findViewById(R.id.lv_return_ticket);
        waitUntil(() -> now.getAdapter() != null);
        String s = shown(now);
        assertTrue(s, s.contains("987654321") && !s.contains("123456789"));
    }

    @Test
    public void cardNumberChecks() throws Exception {
        login("13900070006");
        // The change screen is opened directly with the order id extra, without passing through
        // the detail screen.
        ChangeSZTActivity c = start(ChangeSZTActivity.class, new Intent().putExtra("id", order(3, 2)));
        ListView days = (ListView) c.findViewById(R.id.lv_return_ticket);
        waitUntil(() -> days.getAdapter() != null);
        tap(c, R.id.btn_query_change);
        // With no day selected, the query only shows a toast.
        assertEquals("未选择要修改的车票", toast());
        row(days, 0).performClick();
        row(days, 0).performClick(); // a second tap takes the day off again
        tap(c, R.id.btn_query_change);
        // Selecting and then deselecting a day leaves nothing chosen, so no dialog opens.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        row(days, 0).performClick();
        tap(c, R.id.btn_choose_all);
        // 全选 toggles: after a tap it reads 取消全选, and a second tap clears every selection and
        // restores the label.
        assertEquals("取消全选", text(c, R.id.btn_choose_all));
        tap(c, R.id.btn_choose_all);
        assertEquals("全选", text(c, R.id.btn_choose_all));
        tap(c, R.id.btn_query_change);
        // The toggle cleared the day selected before it, so again no dialog opens.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        row(days, 1).performClick();
        tap(c, R.id.btn_query_change);
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        card.findViewById(R.id.btn_bind_card_ok).performClick();
        // An empty card number is rejected with a toast.
        assertEquals("卡号不得为空", toast());
        ((TextView) card.findViewById(R.id.et_layout_sztong_card)).setText("12345678");
        card.findViewById(R.id.btn_bind_card_ok).performClick();
        // Eight digits are rejected as well, and the dialog stays open for another try.
        assertEquals("卡号不为9位数，请重新输入", toast());
        assertTrue(card.isShowing());
    }

    @Test
    public void timeWindows() throws Exception {
        StringBuilder days = new StringBuilder();
        // Three days are built at now +10, +20 and +40 minutes, each with status 2 and price 10.
        for (int m : new int[]{10, 20, 40}) {
            LocalDateTime t = LocalDateTime.now().plusMinutes(m);
            days.append(",{runDate:'").append(t.toLocalDate()).append("',vehTime:'").append(t.format(DateTimeFormatter.ofPattern("HHmm")))
                    .append("',status:'2',tradePrice:'10'}");
        }
        // substring(1) drops the comma that precedes the first entry.
        String json = "{returnData:{id:'1',payType:'3',lineId:'105',vehTime:'0830',startTime:'0830',secondList:[" + days.substring(1) + "]}}";
        // Gson accepts the single quotes and unquoted keys here because fromJson parses leniently.
        OrderListBean.ReturnData o = new Gson().fromJson(json, OrderAndSecondBean.class).returnData;
        Intent i = new Intent().putExtra("mOrder", o);
        ListView cancel = (ListView) start(CancelTicketActivity.class, i).findViewById(R.id.lv_return_ticket);
        // Of +10, +20 and +40, only +20 and +40 lie more than 15 minutes ahead, so the first
        // listed item is secondList[1].
        assertEquals(2, cancel.getCount()); // more than 15 minutes ahead
        assertEquals(o.secondList.get(1), cancel.getItemAtPosition(0));
        ListView refund = (ListView) start(ReturnTicketActivity.class, i).findViewById(R.id.lv_return_ticket);
        // Only the +40 day lies more than 30 minutes ahead.
        assertEquals(1, refund.getCount()); // more than 30 minutes ahead
        assertEquals(o.secondList.get(2), refund.getItemAtPosition(0));
        // With the +40 day removed, no day remains that can be returned.
        o.secondList.remove(2);
        ReturnTicketActivity none = start(ReturnTicketActivity.class, i);
        // With no day to return, the screen shows its empty text in place of the list.
        assertTrue(none.findViewById(R.id.tv_return_ticket).isShown() && !none.findViewById(R.id.lv_return_ticket).isShown());
    }
}
