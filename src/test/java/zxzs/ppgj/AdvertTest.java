package zxzs.ppgj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;

import app.request.RequestFactory;
import app.ui.activity.check.AdvertActivity;
import app.ui.activity.check.AdvertResultActivity;
import app.ui.activity.check.LineDetailActivity;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import zxzs.ppgj.bean.OrderBean.JsonMainOrderBean;
import zxzs.ppgj.db.OrderDao;
import zxzs.ppgj.db.OrderDatabaseHelper;
import zxzs.ppgj.ui.activity.MainActivity;

/** Search tab: the advert banner, hot mode (adverts, holiday lines, their results) and my frequent lines. */
public class AdvertTest extends AppTest {

    /** Texts on screen after a frame (which also ends a pager's scroll). */
    static String frame(Activity a) {
        View root = a.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shownTexts(root);
    }

    static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id).findViewById(android.R.id.list);
    }

    static void pause(long ms) throws Exception {
        long t = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() > t);
    }

    @Test
    public void hotModeListsHolidayLinesAndTheirResultsPerDirection() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.tv_check_hot);
        ListView adverts = list(main, R.id.view_advert);
        waitUntil(() -> adapterOf(adverts) != null && adapterOf(adverts).getCount() == 1);
        frame(main);
        rowView(adverts, 0).findViewById(R.id.iv_advert_item).performClick();
        AdvertActivity labels = next(main, AdvertActivity.class);
        waitUntil(() -> frame(labels).contains("假日线路 | 大梅沙海滨 | 罗湖火车站 | 大梅沙海滨公园 | 东部华侨城 | 南山商业文化中心 | 东部华侨城"));
        rowView(list(labels, R.id.lv_advert), 0).findViewById(R.id.ll_advert).performClick();
        AdvertResultActivity result = next(labels, AdvertResultActivity.class);
        waitUntil(() -> frame(result).contains("D01"));
        assertFalse(frame(result).contains("D02"));
        ListView go = list(result, R.id.vp_search_result);
        tap(result, R.id.rb_holiday_back);
        waitUntil(() -> frame(result).contains("D02 | 17:00"));
        assertFalse(frame(result).contains("D01"));
        tap(result, R.id.rb_holiday_all);
        waitUntil(() -> frame(result).contains("D01 | 08:30 | 28 | 1小时0分钟 | 罗湖火车站 | → | 大梅沙海滨公园")
                && frame(result).contains("D02"));
        tap(result, R.id.rb_holiday_go);
        // the go page left the pager while its rows were cleared; the host draws it again only after its reply
        waitUntil(() -> adapterOf(go).getCount() > 0);
        waitUntil(() -> frame(result).contains("D01"));
        assertFalse(frame(result).contains("D02"));
    }

    @Test
    public void bannerShowsOnlyANewerAdvertClosesAndOpensItsLines() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        View banner = main.findViewById(R.id.fl_advert);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        tap(main, R.id.iv_advert);
        AdvertActivity labels = next(main, AdvertActivity.class);
        waitUntil(() -> frame(labels).contains("大梅沙海滨 | 罗湖火车站"));
        tap(main, R.id.iv_advert_close);
        assertEquals(View.GONE, banner.getVisibility());
        // advert 1 is now the stored advertid: not shown again
        MainActivity again = start(MainActivity.class, new Intent());
        pause(1500);
        assertEquals(View.GONE, again.findViewById(R.id.fl_advert).getVisibility());
        PrefsHelper.putString(again, "advertid", "0");
        MainActivity older = start(MainActivity.class, new Intent());
        waitUntil(() -> older.findViewById(R.id.fl_advert).getVisibility() == View.VISIBLE);
    }

    /** An order stored as the order screens store it: the app's own order-create request, then the reply's main order
     *  into OrderDao (the first order of a user is a plain insert there). */
    static void storeOrder() throws Exception {
        LocalDate day = LocalDate.now().plusDays(1);
        while (day.getDayOfWeek().getValue() > DayOfWeek.FRIDAY.getValue()) day = day.plusDays(1);
        String[] reply = new String[1];
        RequestFactory.createOrderCreate(day.toString(), "105", "0830", "0830", "1051", "1053", "10", 3, "123456789",
                RuntimeEnvironment.getApplication(), new com.b.a.c.a.d<String>() {
                    public void a(com.b.a.c.h<String> r) { reply[0] = r.a; }
                    public void a(com.b.a.b.b_2 e, String msg) { reply[0] = msg; }
                });
        waitUntil(() -> reply[0] != null);
        JsonMainOrderBean json = GsonUtils.fromJson(reply[0], JsonMainOrderBean.class);
        new OrderDao(RuntimeEnvironment.getApplication()).insertMainOrder(json.returnData.main);
    }

    /** The stored orders (the frequent lines' rows) keep the order they were made in, also across a month's end:
     *  one made on the 31st before one made on the 1st of the next month. */
    @Test
    public void storedOrdersKeepTheirOrderAcrossAMonthsEnd() throws Exception {
        login("13900030003");
        storeOrder();
        storeOrder();
        OrderDao dao = new OrderDao(RuntimeEnvironment.getApplication());
        java.util.List<zxzs.ppgj.bean.OrderBean.SonOrderBean> made = dao.querySonOrders(); // same minute: made first, first
        assertEquals(2, made.size());
        // the two orders were made a month's end apart, the first at 09:00 on the 31st, the second at 08:00 on the 1st
        android.database.sqlite.SQLiteDatabase db = new OrderDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("update MAIN_ORDER set orderTime = ? where id = ?", new Object[]{"2016-01-31 09:00:00", made.get(0).getId() + ""});
        db.execSQL("update MAIN_ORDER set orderTime = ? where id = ?", new Object[]{"2016-02-01 08:00:00", made.get(1).getId() + ""});
        db.close();
        java.util.List<zxzs.ppgj.bean.OrderBean.SonOrderBean> stored = dao.querySonOrders();
        assertEquals(made.get(0).getId() + " " + made.get(1).getId(), stored.get(0).getId() + " " + stored.get(1).getId());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's height: the default 470dp leaves the list 20px
    public void frequentLinesShowTheUsersStoredOrdersAndOpenTheLine() throws Exception {
        login("13900030001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        View mine = main.findViewById(R.id.btf_my);
        assertFalse(frame(main).contains("罗湖火车站"));
        storeOrder();
        controller.pause().resume();
        frame(main);
        String shown = shownTexts(mine);
        assertTrue(shown, shown.startsWith("08:30 | 28 | 1小时0分钟 | 罗湖火车站 | → | 大梅沙海滨公园 | 票价 | 10.0"));
        mine.findViewById(R.id.ll_item_always).performClick();
        LineDetailActivity detail = next(main, LineDetailActivity.class);
        waitUntil(() -> "D01".equals(text(detail, R.id.tv_lineNo)));
        // another user's phone: the stored order is not theirs
        login("13900030002");
        controller.pause().resume();
        assertFalse(frame(main).contains("罗湖火车站"));
    }
}
