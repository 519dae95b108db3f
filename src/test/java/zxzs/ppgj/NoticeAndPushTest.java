/*
 * Covers the notice list and detail screens, JPush broadcasts and error-log upload. Notice rows
 * are read from the pull-to-refresh list's inner ListView. Push broadcasts are sent through the
 * application with the package as category, and their effect shows up as started activities or as
 * Intents broadcast again. Error reports go through CrashReporter and are read back from Backend's
 * last "log" record.
 */
package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import app.ui.activity.my.InfromActivity;
import app.ui.activity.my.InfromContextActivity;
import app.utils.CrashReporter;
import app.utils.PrefsHelper;
import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import zxzs.ppgj.ui.activity.LoginActivity;
import zxzs.ppgj.ui.activity.MainActivity;

/** Notices, push, error-log upload. */
public class NoticeAndPushTest extends AppTest {

    @Test
    public void listsNoticesAndOpensOne() throws Exception {
        login("13900010011");
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_my);
        tap(main, R.id.ll_new_inform);
        InfromActivity list = next(main, InfromActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_order)).getRefreshableView();
        // The rows load asynchronously; waiting for the second row means at least two notices are
        // in.
        waitUntil(() -> rowView(rows, 1) != null);
        String shown = shownTexts(rows);
        assertTrue(shown, shown.startsWith("春节期间线路调整通知 | 2025-01-20 10:00 | 新线路B801招募中 | "));
        rowView(rows, 1).performClick();
        InfromContextActivity notice = next(list, InfromContextActivity.class);
        assertEquals("新线路B801招募中", text(notice, R.id.tv_info_title));
        assertTrue(text(notice, R.id.tv_context).startsWith("坂田至科技园线路B801正在招募乘客"));
        // Back from a notice must start the list screen again, as next checks.
        notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(notice, InfromActivity.class);
    }

    @Test
    public void pushSetsAliasAndOpenedNotificationShowsTheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("zxzs.ppgj")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "停运通知").putExtra(JPushInterface.EXTRA_ALERT, "明日B601停运");
        // Before any login, opening a notification leads to the login screen.
        app.sendBroadcast(opened);
        waitUntil(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login("13900010012");
        MainActivity main = start(MainActivity.class, new Intent());
        // The alias is "ebus_" followed by the stored user id, and the tag set holds only "ebus".
        waitUntil(() -> PrefsHelper.isAliasSet(main));
        assertEquals("ebus_" + PrefsHelper.getString(main, "userid"), JPushInterface.alias);
        assertEquals(Collections.singleton("ebus"), JPushInterface.tags);

        // A received custom message must be broadcast again under a fixed action, with its message
        // and extras copied unchanged.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("zxzs.ppgj")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "hello").putExtra(JPushInterface.EXTRA_EXTRA, "{\"k\":1}"));
        waitUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(i.getAction())
                && "hello".equals(i.getStringExtra("message")) && "{\"k\":1}".equals(i.getStringExtra("extras"))));

        // The same opened broadcast after login starts the notice list instead. Its Intent carries
        // the title and alert, so starting the list with it opens the detail for that notice.
        app.sendBroadcast(opened);
        waitUntil(() -> true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InfromActivity.class.getName(), started.getComponent().getClassName());
        InfromContextActivity notice = next(start(InfromActivity.class, started), InfromContextActivity.class);
        assertEquals("停运通知", text(notice, R.id.tv_info_title));
        assertEquals("明日B601停运", text(notice, R.id.tv_context));
    }

    @Test
    public void errorReportReachesServer() throws Exception {
        // The upload must carry both the exception message and the given class name, as the two
        // checks below require.
        CrashReporter.uploadErrorLog(RuntimeEnvironment.getApplication(), "NoticeAndPushTest", new IllegalStateException("boom 13"));
        waitUntil(() -> Backend.lastRecord("log") != null && Backend.lastRecord("log").get("log").contains("boom 13"));
        Map<String, String> log = Backend.lastRecord("log");
        assertTrue(log.get("log"), log.get("log").contains("className:NoticeAndPushTest"));
    }
}
