package zxzs.ppgj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import zxzs.ppgj.ui.activity.LoginActivity;

/** Base of the job tests: the stand-in backend, the main-looper wait, screen reading and the login job. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        backend.Backend.start();
    }

    /** PrefsHelper keeps the first Application's preferences in a static field; the next test has a new Application,
     *  whose onCreate must already reach its own preferences. */
    @After
    public void dropPreferences() throws Exception {
        leaveScreens();
        java.lang.reflect.Field prefs = app.utils.PrefsHelper.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /** Screens the test started through start(). */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    /** Leaves the test's screens (finished, paused, destroyed) as a user would: their polling threads (live bus, SMS countdown) end
     *  instead of posting into later tests, and into Robolectric's set-up of the next test's Application. */
    static void leaveScreens() {
        for (org.robolectric.android.controller.ActivityController<?> c : started) {
            if (!c.get().isFinishing()) c.get().finish();
            if (c.get().isResumed()) c.pause();
            if (!c.get().isDestroyed()) c.stop().destroy(); // their windows go: a late reply lays out no view
        }
        started.clear();
    }

    /** Runs the main looper until the condition holds (replies come from other threads), at most 30 s (the live bus is polled every 10 s). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The Activity of that type the app started next, created the way Android would from its Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent; // started Intents queue up app-wide: an overlay such as the first-run guide may come first
        while ((intent = shadowOf(from).getNextStartedActivity()) != null)
            if (type.getName().equals(intent.getComponent().getClassName())) return start(type, intent);
        throw new AssertionError("expected " + type.getSimpleName() + " to be started");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The adapter behind the list, under the header row that a pull-to-refresh list puts before its rows. */
    public static android.widget.ListAdapter adapterOf(android.widget.ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The view of adapter row i as the list lays it out, after its header rows. */
    public static View rowView(android.widget.ListView list, int i) {
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** Every text shown under the view, in layout order. */
    public static String shownTexts(View v) {
        StringBuilder sb = new StringBuilder();
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shownTexts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Logs in through the login screen: SMS code from the stand-in's gateway, then the login request. */
    public static LoginActivity login(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // the code reply and the login reply share LoginActivity.requestType: log in once the code reply is handled
        java.lang.reflect.Field queue = zxzs.ppgj.ui.base.BaseActivity.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        java.util.concurrent.atomic.AtomicInteger finished = new java.util.concurrent.atomic.AtomicInteger();
        ((com.android.volley.RequestQueue) queue.get(login)).addRequestFinishedListener(r -> finished.incrementAndGet());
        type(login, R.id.et_login_phone, phone);
        tap(login, R.id.btn_get_code);
        waitUntil(() -> finished.get() == 1);
        type(login, R.id.et_login_code, backend.Backend.smsCode(phone));
        ((android.widget.CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        tap(login, R.id.btn_login);
        waitUntil(() -> login.isFinishing());
        return login;
    }
}
