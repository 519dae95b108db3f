package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;

import app.ui.activity.check.AddCarActivity;
import app.ui.activity.check.BuyActivity;
import app.ui.activity.check.LineDetailActivity;
import app.ui.activity.check.SZTongCardActivity;
import zxzs.ppgj.bean.OrderBean.SonOrderBean;
import zxzs.ppgj.db.OrderDao;
import zxzs.ppgj.ui.activity.MainActivity;
import zxzs.ppgj.ui.base.BaseHeadActivity;

/**
 * Issue 9. The buy screen's calendar and free-ride count never load through the program's own chain
 * (BuyActivity reads vehTime under a blank key and builds loginCode from a blank date pattern), so no
 * day can be chosen there; these tests cover what runs: the screen from the line detail, the no-day
 * check, the month limits, the way to extra runs, and the card screen (bind checks, booking).
 */
public class BuyTest extends AppTest {

    /** Waits until the screen's requests have all ended (its loading cover faded out). */
    static void settle(BaseHeadActivity a) throws Exception {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a.loadingArea.getVisibility() != View.VISIBLE;
        });
    }

    @Test
    public void buyScreenFromLineDetailChecksDayAndMonthLimits() throws Exception {
        login("13900050011");
        LineDetailActivity detail = start(LineDetailActivity.class, new Intent().putExtra("lineId", "101")
                .putExtra("vehTime", "0710").putExtra("onStationId", "1011").putExtra("offStationId", "1016").putExtra("openType", 1));
        waitUntil(() -> shownTexts(detail.getWindow().getDecorView()).contains("B601"));
        tap(detail, R.id.btn_line_detail_buy_ticket);
        BuyActivity buy = next(detail, BuyActivity.class);
        settle(buy);
        String shown = shownTexts(buy.getWindow().getDecorView());
        assertTrue(shown, shown.contains("B601 | 07:10 | 19.5 | 1小时0分钟 | 龙华地铁站 | → | 会展中心 | 票价 | 8 | "));

        tap(buy, R.id.btn_buy);
        assertEquals("还没有选择需要购票的日期", toast());
        tap(buy, R.id.prevMonth);
        assertEquals("暂不支持查询其他月份余票！", toast());
        String month = text(buy, R.id.currentMonth);
        Calendar c = Calendar.getInstance();
        tap(buy, R.id.nextMonth);
        if (c.getActualMaximum(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH) >= 7) {
            assertEquals("只能查看当前月的余票情况", toast());
        } else { // the last week of a month: the next month may be shown, no further
            settle(buy);
            assertNotEquals(month, text(buy, R.id.currentMonth));
            tap(buy, R.id.nextMonth);
            assertEquals("暂不支持查询其他月份余票！", toast());
            tap(buy, R.id.prevMonth);
            settle(buy);
            assertEquals(month, text(buy, R.id.currentMonth));
        }
        tap(buy, R.id.tv_apply);
        next(buy, AddCarActivity.class);
    }

    @Test
    public void cardScreenChecksCardNumberAndBooksWithBoundCard() throws Exception {
        login("13900050012");
        LocalDate day = LocalDate.now().plusDays(1);
        while (day.getDayOfWeek().getValue() > DayOfWeek.FRIDAY.getValue()) day = day.plusDays(1);
        // the extras BuyActivity.startPay(3) sends under present names (its entry needs a chosen day)
        Intent pay3 = new Intent().putExtra("date", day.toString()).putExtra("lineId", "101").putExtra("startTime", "0710")
                .putExtra("onStationId", "1011").putExtra("offStationId", "1016").putExtra("tradePrice", "8.0").putExtra("payType", "3");
        SZTongCardActivity card = start(SZTongCardActivity.class, pay3);
        settle(card);
        tap(card, R.id.btn_sztong_book);
        assertEquals("卡号不能为空", toast());

        tap(card, R.id.btn_sztong_change);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText number = dialog.findViewById(R.id.et_layout_sztong_card);
        View ok = dialog.findViewById(R.id.btn_bind_card_ok);
        number.setText("   ");
        ok.performClick();
        assertEquals("卡号不得为空", toast());
        number.setText("12345678");
        ok.performClick();
        assertEquals("卡号不为9位数，请重新输入", toast());
        assertTrue(dialog.isShowing());
        number.setText("123456789");
        ok.performClick();
        waitUntil(() -> "绑定成功".equals(toast()));
        assertEquals("修改", text(card, R.id.btn_sztong_change));

        SZTongCardActivity again = start(SZTongCardActivity.class, pay3); // the card now comes from the server
        waitUntil(() -> "123456789".equals(text(again, R.id.tv_sztong_card)));
        assertEquals("修改", text(again, R.id.btn_sztong_change));
        tap(again, R.id.btn_sztong_book);
        waitUntil(again::isFinishing);
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("order", -1));
        SonOrderBean row = new OrderDao(again).querySonOrders().get(0);
        assertEquals("101", String.valueOf(row.getLineId()));
    }
}
