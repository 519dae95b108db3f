/*
 * Starts a set of activities straight from the tests and checks that each renders the text or
 * pages it is expected to show. Plain screens get an empty Intent and their visible text is
 * searched for a title. The older order screen is checked after a login, and also for moving its
 * pager when a new Intent arrives. The line-detail screen receives a bean parsed from JSON as its
 * "data" extra. The helper shown flattens the window's text through the shared shownTexts helper.
 */
package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import zxzs.ppgj.bean.AttentionFragmentBuyBean;
import zxzs.ppgj.ui.activity.ShowActivity;
import zxzs.ppgj.ui.activity.attention.AttentionLineDetailActivity;
import zxzs.ppgj.ui.activity.my.MyOrderActivityCopy;
import zxzs.ppgj.ui.activity.my.MyOrderScreenActivity;
import zxzs.ppgj.ui.activity.my.more.AbousUsActivity;
import zxzs.ppgj.ui.activity.my.more.QuestionActivity;
import zxzs.ppgj.ui.activity.my.more.UseDealActivity;
import zxzs.ppgj.ui.activity.my.more.UserGuideActivity;
import zxzs.ppgj.ui.activity.my.more.VersionUpdateActivity;

/** Screens of other versions that no code starts: each opens when started. */
public class LegacyScreensTest extends AppTest {

    /**
     * Reads text from the whole decor view, so text in the window header counts as well as the
     * content view.
     */
    static String shown(Activity a) {
        return shownTexts(a.getWindow().getDecorView());
    }

    @Test
    public void opensPlainScreens() throws Exception {
        // Each row pairs an activity class with a text its screen must show, so one loop covers
        // classes of different types.
        Object[][] screens = {{AbousUsActivity.class, "关于我们"}, {QuestionActivity.class, "常见问题"}, {UseDealActivity.class, "使用协议"},
                {UserGuideActivity.class, "用户指南"}, {VersionUpdateActivity.class, "版本更新"}, {MyOrderScreenActivity.class, "我的订单"}};
        for (Object[] s : screens) {
            // asSubclass narrows the raw Class to an Activity subtype so start accepts it, and it
            // throws ClassCastException if a row names a class that is not an Activity.
            Activity a = start(((Class<?>) s[0]).asSubclass(Activity.class), new Intent());
            // The failure message carries the whole shown text, so a missing title can be
            // diagnosed from the report alone.
            assertTrue(s[1] + ": " + shown(a), shown(a).contains((String) s[1]));
        }
        ShowActivity show = start(ShowActivity.class, new Intent());
        // The show screen's pager must hold exactly four pages.
        assertEquals(4, ((ViewPager) show.findViewById(R.id.vp_show)).getAdapter().getCount());
    }

    @Test
    public void opensOlderOrdersAndLineDetail() throws Exception {
        login("13900080101");
        MyOrderActivityCopy orders = start(MyOrderActivityCopy.class, new Intent());
        assertTrue(shown(orders), shown(orders).contains("我的订单 | 已完成 | 未完成"));
        // Gson reads the relaxed JSON (unquoted keys, single quotes) into the bean and the test
        // keeps the first returnData entry. Times are four digits here, and the assertion below
        // expects 0710 to appear as 07:10.
        AttentionFragmentBuyBean.ReturnData line = new com.google.gson.Gson().fromJson("{returnData:[{id:1,lineNo:B601,startTime:'0710',vehTime:'0710',"
                + "onStationId:'1011',offStationId:'1015',onStationName:'龙华地铁站',offStationName:'市民中心',mileage:'15',needTime:'55分钟',"
                + "price:'8',tradePrice:'8',status:'5',lineId:'101'}]}", AttentionFragmentBuyBean.class).returnData.get(0);
        // The bean goes in as the "data" extra with type "buy", so putExtra needs it to be
        // Serializable or Parcelable.
        AttentionLineDetailActivity detail = start(AttentionLineDetailActivity.class, new Intent().putExtra("type", "buy").putExtra("data", line));
        assertTrue(shown(detail), shown(detail).contains("班次详情 | 07:10 | 15 | 55分钟 | 龙华地铁站 | → | 市民中心 | 票价 | 8元"));
    }

    /** The older order screen turns to the tab that a later Intent names. */
    @Test
    public void olderOrdersTurnToTheTabALaterIntentNames() throws Exception {
        // setup runs create, start and resume, so "order" 1 in the launch Intent must have
        // selected the second tab by the first assertion.
        ActivityController<MyOrderActivityCopy> c = Robolectric.buildActivity(MyOrderActivityCopy.class, new Intent().putExtra("order", 1)).setup();
        started.add(c);
        ViewPager pager = (ViewPager) c.get().findViewById(R.id.vp_order);
        assertEquals(1, pager.getCurrentItem());
        // newIntent hands a second Intent to the running activity without recreating it, so the
        // same pager object must now show tab 0.
        c.newIntent(new Intent().putExtra("order", 0));
        assertEquals(0, pager.getCurrentItem());
    }
}
