/*
 * Robolectric tests of the search tab and the screens it opens: searching between two places,
 * picking a place by text query or on the map picker, searching by line number with paging,
 * searching by hot tag from a popup grid, and the query checks, ending with an empty result that
 * leads to a line proposal. Each test first calls open(), which fills the fields with the main
 * activity, its BuyTicketFragment and the fragment's view. The other helpers tap inside that view
 * and then idle the main looper. Pickers hand their result back through back(), which delivers the
 * finished picker's result to the main activity as Android would. The amap.location system
 * property that some tests set is cleared after each test.
 */
package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import app.ui.activity.check.LineDetailActivity;
import app.ui.activity.check.PositionActivity;
import app.ui.activity.check.PositionQueryActivity;
import app.ui.activity.check.SearchResultActivity;
import app.ui.activity.check.SponsorLineActivity;
import app.ui.fragment.BuyTicketFragment;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;

/** The search tab (BuyTicketFragment) — places, line number, hot tags — and the search results. */
public class SearchTest extends AppTest {
    /**
     * The main activity is set by open() and receives the pickers' results in back().
     */
    MainActivity main;
    BuyTicketFragment fragment;
    /**
     * This is the fragment's root view, the one that every click and shown lookup searches.
     */
    View tab;

    @After
    public void noFix() {
        // Clearing the property after each test keeps a position set by one test from reaching the
        // next.
        System.clearProperty("amap.location");
    }

    void open() {
        main = start(MainActivity.class, new Intent());
        // The fragment is found among the support fragments. If none is a BuyTicketFragment, tab
        // stays null and the first lookup in it fails.
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (f instanceof BuyTicketFragment) tab = (fragment = (BuyTicketFragment) f).getView();
    }

    void click(int id) {
        tab.findViewById(id).performClick();
        // Idling runs the click's posted work, such as starting a picker, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String shown(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    static String screen(Activity a) {
        return shownTexts(a.getWindow().getDecorView());
    }

    /** Hands the picker's result back to the search tab, as Android does when the picker finishes. */
    void back(Activity picker) {
        assertTrue(picker.isFinishing());
        // The picker's own intent, result code and result intent go to the main activity, which
        // handles them as the result of the request.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** PositionQueryActivity: types the text and taps the result row with that title. */
    void pickByText(String text, String row) throws Exception {
        // This takes the query screen that the previous click started.
        PositionQueryActivity q = next(main, PositionQueryActivity.class);
        type(q, R.id.et_position_query, text);
        waitUntil(() -> screen(q).contains(row));
        ListView list = ((PullToRefreshListView) q.findViewById(R.id.lv_position_query)).getRefreshableView();
        // Every row whose title equals row exactly is clicked. rowView returns null for rows that
        // are not laid out, and those are skipped.
        for (int i = 0; i < adapterOf(list).getCount(); i++) {
            View r = rowView(list, i);
            if (r != null && ((TextView) r.findViewById(R.id.tv_position_query_title)).getText().toString().equals(row)) r.performClick();
        }
        // The picker finishes only after a matching row has been clicked.
        waitUntil(q::isFinishing);
        back(q);
    }

    /** Taps row i of the map picker's places, then the button that the tapped row shows: the picker hands that place
     *  back. Returns the row's place name. */
    static String pickOnMap(PositionActivity map, int i) throws Exception {
        ListView list = ((PullToRefreshListView) map.findViewById(R.id.lv_position)).getRefreshableView();
        // The header count is added because list positions include the header rows.
        list.setSelection(list.getHeaderViewsCount() + i); // scrolled into view
        // OrdersTest.row draws the list first, so the row it returns is the one on screen.
        View r = OrdersTest.row(list, i);
        // The item click gets the row view, its position in the list and id i, as a real tap
        // would.
        list.performItemClick(r, list.getPositionForView(r), i);
        // The row is fetched again because it is redrawn after the click, and only then does its
        // button show.
        View button = OrdersTest.row(list, i).findViewById(R.id.btn_item_position);
        assertTrue(button.isShown());
        button.performClick();
        waitUntil(map::isFinishing);
        // The place name must equal the "place" extra that the picker returned.
        String name = ((TextView) rowView(list, i).findViewById(R.id.tv)).getText().toString();
        assertEquals(name, shadowOf(map).getResultIntent().getStringExtra("place"));
        return name;
    }

    /** A finger drag of (dx, dy) pixels across the view. */
    static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre of the view.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten move events, 10 ms apart, each cover a tenth of (dx, dy). With dy -300, the finger
        // rises 30 px per step and is up 300 px by the last move.
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        // The finger lifts at 110 ms, at the drag's end point. Every event carries the same down
        // time t, so together they form one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PullToRefreshListView results(Activity a) {
        return (PullToRefreshListView) a.findViewById(R.id.lv_search_result);
    }

    /** Scrolls to the last row and pulls up (next page), or to the first and pulls down (page 1). */
    static void pull(Activity a, boolean up) {
        ListView list = results(a).getRefreshableView();
        if (up) list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        else list.smoothScrollToPosition(0); // a selection skips the list's header row, which is not selectable
        // The looper is idled for a second so the scroll ends before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Dragging up (negative dy) loads the next page, and dragging down reloads page 1.
        drag(results(a), 0, up ? -300 : 300);
    }

    @Test
    public void searchesBetweenPlaces() throws Exception {
        System.setProperty("amap.location", "114.0214,22.6566"); // 龙华地铁站
        open();
        // The looper is idled for three seconds so the location fix arrives and the start field
        // reads 我的位置.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("我的位置", shown(R.id.btn_start_place));
        click(R.id.btn_end_place);
        pickByText("市民", "市民中心");
        assertEquals("市民中心", shown(R.id.btn_end_place));
        click(R.id.btn_query_bus);
        SearchResultActivity there = next(main, SearchResultActivity.class);
        // In this direction only B601 is found, and the swapped search below finds only B602.
        waitUntil(() -> screen(there).contains("B601"));
        assertFalse(screen(there).contains("B602"));
        click(R.id.iv_buy_ticket); // swap: from 市民中心 to my position
        assertEquals("市民中心", shown(R.id.btn_start_place));
        assertEquals("我的位置", shown(R.id.btn_end_place));
        click(R.id.btn_query_bus);
        SearchResultActivity reverse = next(main, SearchResultActivity.class);
        waitUntil(() -> screen(reverse).contains("B602"));
        assertFalse(screen(reverse).contains("B601"));
        // Tapping the first result's row opens the detail of that line.
        rowView(results(reverse).getRefreshableView(), 0).findViewById(R.id.ll_item_always).performClick();
        LineDetailActivity detail = next(reverse, LineDetailActivity.class);
        waitUntil(() -> screen(detail).contains("B602"));
    }

    @Test
    public void choosesPlaceByTextAndOnMap() throws Exception {
        open();
        click(R.id.btn_start_place);
        pickByText("民治", "民治地铁站");
        assertEquals("民治地铁站", shown(R.id.btn_start_place));
        // The position property is set here, after the text pick, ahead of the map picker's first
        // fix.
        System.setProperty("amap.location", "114.0579,22.5431");
        click(R.id.btn_start_place); // a place is set: the map picker opens centred on it
        PositionActivity map = next(main, PositionActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11)); // first fix
        waitUntil(() -> screen(map).contains("民治地铁站"));
        drag(map.findViewById(R.id.lv_position), 0, -300); // pulled up for more: the next page is empty, the pull ends
        // Once the empty page has been loaded, the footer no longer offers 上拉加载更多.
        assertFalse(screen(map).contains("上拉加载更多"));
        drag(map.findViewById(R.id.map), 1994, -2040); // pan about 1.5 km south-west: a new search, from its first page
        waitUntil(() -> screen(map).contains("深圳北站"));
        assertEquals("深圳北站", pickOnMap(map, 0)); // the first place
        // Along with the place, the picker also returns the district as adName.
        assertEquals("龙华新区", shadowOf(map).getResultIntent().getStringExtra("adName"));
        back(map);
        assertEquals("深圳北站", shown(R.id.btn_start_place));
        // The delete icon empties the start field.
        click(R.id.iv_start_delete);
        assertEquals("", shown(R.id.btn_start_place));
        click(R.id.btn_start_place); // no place: the text search again
        next(main, PositionQueryActivity.class);

        click(R.id.btn_end_place);
        pickByText("市民", "市民中心");
        click(R.id.btn_end_place); // among the places around 市民中心, the third one listed
        PositionActivity around = next(main, PositionActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        ListView places = ((PullToRefreshListView) around.findViewById(R.id.lv_position)).getRefreshableView();
        // More than two places must be listed before the third one is picked.
        waitUntil(() -> adapterOf(places) != null && adapterOf(places).getCount() > 2);
        String third = pickOnMap(around, 2);
        back(around);
        assertEquals(third, shown(R.id.btn_end_place));
    }

    @Test
    public void searchesByLineNumberWithPaging() throws Exception {
        open();
        click(R.id.tv_check_lineNo);
        ((TextView) tab.findViewById(R.id.et_lineNo)).setText("0"); // 7 line numbers hold a 0: two pages of 5
        click(R.id.btn_query_bus);
        SearchResultActivity r = next(main, SearchResultActivity.class);
        waitUntil(() -> adapterOf(results(r).getRefreshableView()) != null && adapterOf(results(r).getRefreshableView()).getCount() == 5);
        pull(r, true);
        waitUntil(() -> adapterOf(results(r).getRefreshableView()).getCount() == 7);
        pull(r, true);
        // A third pull finds nothing more and only shows a toast.
        assertEquals("没有更多数据", toast());
        pull(r, false); // page 1 again
        // Pulling down reloads page 1, so the count returns to 5.
        waitUntil(() -> adapterOf(results(r).getRefreshableView()).getCount() == 5);
    }

    @Test
    public void searchesByHotTag() throws Exception {
        open();
        // as a user sees the tab loaded: its own tag request answered, so the list opens on those tags and sends no second one
        java.lang.reflect.Field tags = BuyTicketFragment.class.getDeclaredField("hotTags");
        tags.setAccessible(true);
        waitUntil(() -> !((java.util.List<?>) tags.get(fragment)).isEmpty());
        tab.findViewById(R.id.btn_base_head_right_imgbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gv_buy_ticket);
        // The popup grid holds four tags.
        waitUntil(() -> grid.getChildCount() == 4);
        // in sortNum order
        assertEquals("福田CBD", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item_buy_ticket_gridview)).getText().toString());
        grid.getChildAt(3).findViewById(R.id.ll_tag).performClick(); // 假日
        SearchResultActivity r = next(main, SearchResultActivity.class);
        // The 假日 tag matches three lines.
        waitUntil(() -> adapterOf(results(r).getRefreshableView()) != null && adapterOf(results(r).getRefreshableView()).getCount() == 3);
        String s = screen(r);
        assertTrue(s, s.contains("D01") && s.contains("D02") && !s.contains("B601"));
    }

    @Test
    public void queryChecksEmptyResultAndSponsor() throws Exception {
        System.setProperty("amap.location", "114.0214,22.6566");
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(R.id.tv_check_lineNo);
        // An empty line number in line-number mode only shows a toast.
        click(R.id.btn_query_bus);
        assertEquals("请输入线路编号", toast());
        TextView lineNo = (TextView) tab.findViewById(R.id.et_lineNo);
        lineNo.setText("B6");
        // The delete icon appears only while the field holds text, and tapping it clears the field
        // and hides the icon again.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_lineNo).getVisibility());
        click(R.id.iv_lineNo);
        assertEquals("", lineNo.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_lineNo).getVisibility());
        // The test switches back to place mode and empties the start field.
        click(R.id.tv_check_address);
        click(R.id.iv_start_delete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // no later fix refills it
        assertEquals("", shown(R.id.btn_start_place));
        click(R.id.btn_query_bus);
        assertEquals("至少输入一个查询条件", toast());
        // With neither place nor line number given, the query shows a toast and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // no line between these places: the proposal from the empty results carries both places and districts
        click(R.id.btn_start_place);
        pickByText("观澜", "观澜湖");
        click(R.id.btn_end_place);
        pickByText("深圳站", "深圳站");
        click(R.id.btn_query_bus);
        SearchResultActivity r = next(main, SearchResultActivity.class);
        // No line runs between these places, so the results screen shows its empty text with the
        // proposal button.
        waitUntil(() -> r.findViewById(R.id.tv_search_result).isShown());
        tap(r, R.id.btn_sponsor_line);
        // Proposing a line needs a login: the toast shows, and the login screen opens.
        assertEquals("用户尚未登录，请先登录再进行操作", toast());
        next(r, LoginActivity.class);
        login("13900020001");
        tap(r, R.id.btn_sponsor_line);
        SponsorLineActivity s = next(r, SponsorLineActivity.class);
        tap(s, R.id.btn_time);
        // The time dialog is confirmed with its initial time, and that time is sent as vehTime
        // 0730.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
        tap(s, R.id.btn_query_bus);
        waitUntil(() -> "发起成功".equals(toast()));
        // The backend's last create record shows what the proposal sent: both station names with
        // their districts and the time.
        java.util.Map<String, String> sent = backend.Backend.lastRecord("create");
        assertEquals("观澜湖 龙华新区 深圳站 罗湖区 0730", sent.get("onStationName") + " " + sent.get("onGeogName") + " "
                + sent.get("offStationName") + " " + sent.get("offGeogName") + " " + sent.get("vehTime"));
    }
}
