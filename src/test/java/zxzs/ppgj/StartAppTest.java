package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the app as Android does, from the manifest's launcher through
 * MyApplication, taps each of the four tabs, prints what each shows and writes target/tab-N.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void startsFromLauncherAndShowsEachTab() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("zxzs.ppgj");
        Activity main = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        int[] tabs = {R.id.rb_buy_ticket, R.id.rb_riding, R.id.rb_attention, R.id.rb_my};
        String[] titles = {"查询", "乘车", "关注", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(i, pager.getCurrentItem());
            View root = main.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp)); // a frame: ends the pager's scroll, as the screen's next frame would
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            String shown = shownTexts(root);
            System.out.println("tab " + i + ": " + shown);
            assertTrue(shown, shown.startsWith(titles[i]));
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream("target/tab-" + i + ".png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Live request threads (Volley's dispatchers) of all screens and tabs. */
    static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && (t instanceof com.android.volley.NetworkDispatcher || t instanceof com.android.volley.CacheDispatcher)).count();
    }

    /** Leaving the app ends the request threads that its main screen and each of its tabs started. */
    @Test
    public void leavingTheAppEndsItsRequestThreads() throws Exception {
        long before = requestThreads();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("zxzs.ppgj");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        for (int tab : new int[]{R.id.rb_riding, R.id.rb_attention, R.id.rb_my}) tap(c.get(), tab);
        assertTrue(requestThreads() > before);
        c.pause().stop().destroy();
        waitUntil(() -> requestThreads() <= before);
    }
}
