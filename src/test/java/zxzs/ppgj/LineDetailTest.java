package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.activity.check.LineDetailActivity;
import zxzs.ppgj.ui.activity.LoginActivity;

/** J8: a line's detail screen, as a search row opens it (logged out). */
public class LineDetailTest extends AppTest {

    /** The Intent a search-result row builds (SearchResultListAdapter$1). */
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
        // station drawer: six stations, first and last with their names
        RecyclerView list = (RecyclerView) a.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(6, list.getAdapter().getItemCount());
        AMap map = map(a);
        assertEquals(6, map.polylines.get(0).options.points.size());
        assertEquals("会展中心", map.markers.get(5).b());
        // live bus: the plate's position arrives as a seventh marker, the car (no station id)
        waitUntil(() -> map.markers.size() == 7 && map.markers.get(6).c() == null);
        // station info: the info window's button asks for the station text, shown in a dialog
        map.markers.get(0).d();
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
    }
}
