package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.activity.check.LineDetailActivity;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;

/** A line's detail screen, as a search row opens it; signing up / joining from it. */
public class LineDetailTest extends AppTest {

    /** The Intent a search-result row builds (SearchResultAdapter.OpenLineDetailListener). */
    static Intent line(String lineId, String vehTime, String on, String off, int openType) {
        return new Intent().putExtra("lineId", lineId).putExtra("vehTime", vehTime).putExtra("onStationId", on)
                .putExtra("offStationId", off).putExtra("openType", openType);
    }

    static AMap map(LineDetailActivity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    @Test
    public void showsLineWithStationsBusAndStationInfo() throws Exception {
        LineDetailActivity a = start(LineDetailActivity.class, line("101", "0710", "1011", "1016", 1));
        waitUntil(() -> "B601".equals(text(a, R.id.tv_lineNo)));
        assertEquals("07:10", text(a, R.id.tv_start_time));
        assertEquals("购票", text(a, R.id.btn_line_detail_buy_ticket));
        assertTrue(a.findViewById(R.id.btn_line_detail_buy_ticket).isEnabled());
        // station drawer with six stations; route of six points; station markers named
        RecyclerView list = (RecyclerView) a.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(6, list.getAdapter().getItemCount());
        AMap map = map(a);
        assertEquals(6, map.polylines.get(0).options.points.size());
        assertEquals("会展中心", map.markers.get(5).getTitle());
        // live bus: the plate's position arrives as a seventh marker, the car (no station id)
        waitUntil(() -> map.markers.size() == 7 && map.markers.get(6).getSnippet() == null);
        // a drawer row centres the map on its station and opens the station's info window,
        // whose button asks for the station text, shown in a dialog
        AttentionTest.frame(a);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(22.657, map.camera.target.latitude, 1e-9);
        View button = a.findViewById(R.id.iv_custom_info_window);
        button.performClick();
        button.performClick();
        assertEquals("正在加载，请稍后", toast());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        String shown = shownTexts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("龙华地铁站") && shown.contains("B601(07:10)"));
        // login gate on the buy button
        tap(a, R.id.btn_line_detail_buy_ticket);
        assertEquals("用户尚未登录，请先登录再进行操作", toast());
        next(a, LoginActivity.class);
        // a line the server no longer has: its detail is refused, and 购票 stays off
        LineDetailActivity gone = start(LineDetailActivity.class, line("999", "0710", "9991", "9996", 1));
        waitUntil(() -> "线路不存在".equals(toast()));
        assertFalse(gone.findViewById(R.id.btn_line_detail_buy_ticket).isEnabled());
    }

    @Test
    public void signUpAndJoinThenListed() throws Exception {
        login("13900040002");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        // sign up for a planned line (openType 2): the 已报名 tab lists it; its row shows the line as signed up
        LineDetailActivity a = start(LineDetailActivity.class, line("104", "0700", "1041", "1044", 2));
        waitUntil(() -> "B801".equals(text(a, R.id.tv_lineNo)));
        assertTrue(a.findViewById(R.id.btn_line_detail_buy_ticket).isClickable());
        tap(a, R.id.btn_line_detail_buy_ticket);
        waitUntil(() -> "报名成功".equals(toast()) && a.isFinishing());
        AttentionTest.toMain(a, mc);
        AttentionTest.frame(mc.get());
        String row = AttentionTest.rows(mc.get(), app.adapter.MyApplyListAdapter.class, 1);
        assertTrue(row, row.contains("07:00始发") && row.contains("坂田地铁站") && row.contains("高新园地铁站"));
        ListView l = AttentionTest.list(mc.get().getWindow().getDecorView(), app.adapter.MyApplyListAdapter.class);
        rowView(l, 0).findViewById(R.id.ll_item_always).performClick();
        LineDetailActivity b = next(mc.get(), LineDetailActivity.class);
        waitUntil(() -> "报名".equals(text(b, R.id.btn_line_detail_buy_ticket)));
        assertFalse(b.findViewById(R.id.btn_line_detail_buy_ticket).isClickable());
        // join a group line (openType 3): drive route between its two stations, then the 已跟团 tab
        LineDetailActivity c = start(LineDetailActivity.class, line("107", "0800", "1071", "1073", 3));
        waitUntil(() -> "跟团".equals(text(c, R.id.btn_line_detail_buy_ticket)) && map(c).markers.size() == 2);
        assertEquals("终点", map(c).markers.get(1).getTitle());
        assertEquals(22.623, map(c).markers.get(1).options.position.latitude, 1e-9);
        assertTrue(map(c).polylines.size() > 1);
        tap(c, R.id.btn_line_detail_buy_ticket);
        waitUntil(() -> "跟团成功".equals(toast()) && c.isFinishing());
        AttentionTest.toMain(c, mc);
        AttentionTest.frame(mc.get());
        row = AttentionTest.rows(mc.get(), app.adapter.MySupportListAdapter.class, 1);
        assertTrue(row, row.contains("08:00") && row.contains("南山商业文化中心"));
    }
}
