/*
 * Robolectric tests of the riding tab: the list of booked trips once logged in, the first-run
 * guides, the trip detail with route, stations and live bus marker on the map, and the ticket
 * screen with its running clock. Trips are booked by a static fixture that posts the order-create
 * request for line J1 at a run time rounded up to the shuttle's 20-minute grid. The fixture
 * returns that time so rows and tickets can be compared with it. Trip details are opened through
 * each row's 乘车 button, and each test pauses every detail it opened so that its bus polling ends.
 */
package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import app.request.RequestFactory;
import app.ui.activity.my.OrderDetailActivity;
import app.ui.activity.ride.ShowTicketActivity;
import app.ui.activity.ride.TripDetailActivity;
import app.utils.GuideActivity;
import app.utils.PrefsHelper;
import zxzs.ppgj.bean.TripBean;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;

/** The riding tab's trips, the trip detail with the live bus and the ticket window, the ticket. */
public class RidingTest extends AppTest {

    /**
     * Fixture: books the first run of the all-day shuttle J1 (data.json, every 20 min from 00:00, board 机场T3航站楼)
     * leaving at least `ahead` minutes from now, through the app's own order-create request (RequestFactory).
     */
    static LocalDateTime book(int payType, int ahead) throws Exception {
        // The seconds are truncated first so the formatted time equals the run time exactly.
        LocalDateTime t = LocalDateTime.now().plusMinutes(ahead).truncatedTo(ChronoUnit.MINUTES);
        // The time is rounded up to the next multiple of 20 minutes. For example, 10:47 gives 47 %
        // 20 = 7, then (20 - 7) % 20 = 13, so 11:00. At 10:40 the outer % 20 turns 20 into 0, so
        // the time stays as it is.
        t = t.plusMinutes((20 - t.getMinute() % 20) % 20);
        // The same hhmm string is sent as both time arguments.
        String hhmm = t.format(DateTimeFormatter.ofPattern("HHmm")), reply[] = new String[1];
        // This posts a one-day order on line "108" at price "5" with an empty card number.
        RequestFactory.createOrderCreate(t.toLocalDate().toString(), "108", hhmm, hhmm, "1081", "1083", "5", payType, "",
                RuntimeEnvironment.getApplication(), new com.b.a.c.a.d<String>() {
                    public void a(com.b.a.c.h<String> r) { reply[0] = r.a; }
                    public void a(com.b.a.b.b_2 e, String msg) { reply[0] = msg; }
                });
        waitUntil(() -> reply[0] != null);
        // The fixture fails, with the reply as the assertion message, unless the reply contains
        // "returnCode":500.
        assertTrue(reply[0], reply[0].contains("\"returnCode\":500"));
        return t;
    }

    /** The riding tab's view on a new main screen. */
    static View riding() {
        // Each call starts a new main screen, so the riding tab loads anew.
        Activity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_riding);
        // The parent of the trip list is returned so that sibling views, such as the not-logged-in
        // image and the empty text, can be found from it.
        return (View) main.findViewById(R.id.lv_fragment_riding).getParent();
    }

    /** The riding tab's trip list once it has loaded (n rows). */
    static ListView trips(int n) throws Exception {
        ListView list = (ListView) riding().findViewById(R.id.lv_fragment_riding);
        // The wait is for exactly n rows, so a count left over from an earlier load does not
        // satisfy it.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    static String row(ListView list, int i) {
        // A fresh row view is built from the adapter, so no layout or drawing is needed before its
        // texts are read.
        View v = list.getAdapter().getView(i, null, list);
        StringBuilder s = new StringBuilder();
        // The line, day, time, boarding stop and alighting stop are joined with single spaces, and
        // trim drops the trailing one.
        for (int id : new int[]{R.id.tv_lineNo, R.id.tv_item_my_trip_day, R.id.tv_item_my_trip_time, R.id.tv_item_my_trip_on, R.id.tv_item_my_trip_off})
            s.append(((TextView) v.findViewById(id)).getText()).append(' ');
        return s.toString().trim();
    }

    /** Taps the row's "乘车" button and opens the trip detail it starts. */
    static TripDetailActivity ride(ListView list, int row) {
        // The button's click listener comes from getView, so clicking a freshly built row acts
        // like clicking the row on screen.
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_riding).performClick();
        return next((Activity) list.getContext(), TripDetailActivity.class);
    }

    /** Ticket clock threads still running. */
    static long clocks() {
        // This counts live threads across the whole JVM whose class simple name is
        // TimeTickerThread, so clocks from any screen are included.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getClass().getSimpleName().equals("TimeTickerThread")).count();
    }

    static void pause(Activity a) { // ends the detail's bus polling thread
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    @Test
    public void listsTripsAfterLoginWithFirstRunGuide() throws Exception {
        // Before login, the tab shows the no-login image, which leads to the login screen.
        View noLogin = riding().findViewById(R.id.rl_nologin_img);
        assertTrue(noLogin.isShown());
        noLogin.performClick();
        next((Activity) noLogin.getContext(), LoginActivity.class);

        login("13900060001");
        TextView none = (TextView) riding().findViewById(R.id.tv_noline);
        waitUntil(() -> none.getText().toString().equals("暂无乘车信息"));

        // later (payType 1) is booked at least 120 minutes ahead and soon (payType 5) at least 1
        // minute ahead. soon is expected in row 0, so the list runs earliest first.
        LocalDateTime later = book(1, 120), soon = book(5, 1);
        ListView list = trips(2);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        assertEquals("J1 " + soon.format(f) + " 机场T3航站楼 福永地铁站", row(list, 0));
        assertEquals("J1 " + later.format(f) + " 机场T3航站楼 福永地铁站", row(list, 1));

        // The first filled trip list starts guide type 2. Tapping its content closes it and stores
        // ridingmainisfirstin as false.
        GuideActivity guide = next((Activity) list.getContext(), GuideActivity.class);
        assertEquals(2, guide.getIntent().getIntExtra("type", 0));
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(PrefsHelper.getBoolean(guide, "ridingmainisfirstin"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel_trip).performClick(); // cancel: the whole order
        Intent order = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(((TripBean.returnData) list.getAdapter().getItem(0)).mainId, order.getStringExtra("id"));
    }

    @Test
    public void tripDetailShowsRouteAndDecodedBusPosition() throws Exception {
        System.setProperty("amap.location", "113.8467,22.6290"); // 机场东地铁站
        login("13900060002");
        book(5, 1);
        TripDetailActivity detail = ride(trips(1), 0);
        // The looper is idled for two seconds so the location fix set above is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // my location fix
        waitUntil(() -> detail.findViewById(R.id.tv_car_distance).isShown());
        assertEquals("机场T3航站楼", text(detail, R.id.tv_starting_point));
        assertEquals("B24680", text(detail, R.id.tv_apply_number));
        // The distance is shown in kilometres with one decimal place.
        assertTrue(text(detail, R.id.tv_car_distance), text(detail, R.id.tv_car_distance).matches("车辆距离我\\d+\\.\\d公里"));
        AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        waitUntil(() -> map.polylines.size() == 1 && map.markers.size() == 4); // the line's route, three stations and the bus
        Marker bus = null;
        for (Marker m : map.markers) if (m.getTitle() == null) bus = m; // stations have titles; decoded position: by the line
        // The bus must lie within 0.03° of latitude 22.65 and 0.02° of longitude 113.83.
        assertTrue(bus.options.position.toString(), Math.abs(bus.options.position.latitude - 22.65) < 0.03
                && Math.abs(bus.options.position.longitude - 113.83) < 0.02);

        for (Marker m : map.markers) if (m.getTitle() != null) { m.showInfoWindow(); break; } // the first station's info window -> station info
        detail.findViewById(R.id.iv_custom_info_window).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The station dialog shows the station's boarding description.
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("T3航站楼到达层4号门"));

        GuideActivity guide = next(detail, GuideActivity.class);
        // The detail starts guide type 3.
        assertEquals(3, guide.getIntent().getIntExtra("type", 0));
        ((ViewGroup) detail.findViewById(R.id.map).getParent()).getChildAt(1).performClick(); // "路况": road(View)
        assertTrue(map.traffic);
        // The detail is paused here to stop its bus polling thread before the test ends.
        pause(detail);
    }

    @Test
    public void ticketOnlyInsideThirtyMinutesAndWhenPaid() throws Exception {
        login("13900060003");
        PrefsHelper.resetBoolean(RuntimeEnvironment.getApplication(), "ticketisfirstin"); // guide seen before
        // This books three trips: a paid one (payType 5) and an unpaid one (payType 1), both at
        // least a minute ahead, and a paid one at least 60 minutes ahead. All three must be
        // listed.
        LocalDateTime soon = book(5, 1);
        book(1, 1);
        book(5, 60);
        ListView list = trips(3);

        TripDetailActivity paid = ride(list, 0);
        // Within 30 minutes of departure, the ticket button reads 出票.
        waitUntil(() -> text(paid, R.id.btn_ticket_state).equals("出票"));
        tap(paid, R.id.btn_ticket_state);
        ShowTicketActivity ticket = next(paid, ShowTicketActivity.class);
        assertEquals("B24680", text(ticket, R.id.tv_ticket_chepai));
        assertEquals("已支付", text(ticket, R.id.tv_ticket_state));
        // The ticket shows the date and time of the booked run on two lines.
        assertEquals(soon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd\nHH:mm")), text(ticket, R.id.tv_ticket_date));
        assertEquals("J1", text(ticket, R.id.tv_ticket_line));
        waitUntil(() -> text(ticket, R.id.tv_ticket_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        String clock = text(ticket, R.id.tv_ticket_time) + text(ticket, R.id.tv_ticket_time_s);
        // The clock must change after it first shows a time, which proves that it ticks.
        waitUntil(() -> !clock.equals(text(ticket, R.id.tv_ticket_time) + text(ticket, R.id.tv_ticket_time_s)));
        ticket.finish();
        // the ticket turned (destroyed without finishing, made anew): one clock runs on, the old screen's ends
        ActivityController<ShowTicketActivity> turned = Robolectric.buildActivity(ShowTicketActivity.class, ticket.getIntent()).setup();
        turned.recreate();
        // Once the recreated screen settles, exactly one TimeTickerThread is alive in the JVM.
        waitUntil(() -> clocks() == 1);
        turned.get().finish();
        pause(paid);

        TripDetailActivity unpaid = ride(list, 1);
        waitUntil(() -> text(unpaid, R.id.btn_ticket_state).equals("出票"));
        tap(unpaid, R.id.btn_ticket_state);
        // For the unpaid trip, tapping 出票 shows a toast and opens no ticket.
        assertEquals("请先付款，再进行出票操作", toast());
        pause(unpaid);

        TripDetailActivity early = ride(list, 2);
        // The trip at least 60 minutes ahead shows the prompt, and the ticket button is hidden.
        waitUntil(() -> early.findViewById(R.id.tv_prompt).isShown());
        assertFalse(early.findViewById(R.id.btn_ticket_state).isShown());
        pause(early);
    }
}
