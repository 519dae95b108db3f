package zxzs.ppgj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.ui.activity.check.BuyActivity;
import app.ui.activity.check.LineDetailActivity;
import app.ui.activity.check.SZTongCardActivity;

public class BuyTest extends AppTest {
    static void pause(long ms) throws Exception { long t = System.currentTimeMillis() + ms; waitUntil(() -> System.currentTimeMillis() > t); }

    @Test
    public void explore() throws Exception {
        login("13900050002");
        ShadowLog.stream = System.out;
        Intent i = new Intent().putExtra("lineId", "101").putExtra("vehTime", "0710")
                .putExtra("onStationId", "1011").putExtra("offStationId", "1016").putExtra("openType", 1);
        LineDetailActivity detail = start(LineDetailActivity.class, i);
        waitUntil(() -> text(detail, R.id.btn_line_detail_buy_ticket).length() > 0);
        pause(1000);
        System.out.println("XX toasts before buy " + org.robolectric.shadows.ShadowToast.shownToastCount());
        tap(detail, R.id.btn_line_detail_buy_ticket);
        BuyActivity buy = next(detail, BuyActivity.class);
        String last = "";
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper l = shadowOf(android.os.Looper.getMainLooper());
            if (!l.isIdle()) l.runOneTask(); else Thread.sleep(10);
            String t = toast();
            if (t != null && !t.equals(last)) { last = t; System.out.println("XX toast: " + t + " free=" + text(buy, R.id.tv_free_surplus)); }
        }
        System.out.println("XX free=" + text(buy, R.id.tv_free_surplus) + " month=" + text(buy, R.id.currentMonth));

    }
}
