/*
 * Shows a full-screen, title-less pager with one image page per entry in imageIds. onCreate
 * removes the title bar, sets the layout, then calls findViews before populateViews. That order is
 * required because populateViews hands the adapter to viewPager, which stays null until findViews
 * looks it up.
 */
package zxzs.ppgj.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.ViewPagerAdapter;
import zxzs.ppgj.view.CustomViewPager;

public class ShowActivity extends Activity {

    private CustomViewPager viewPager;
    private List<View> views;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Four entries give four pages, all showing the same drawable; the array length also sets the
     * pager's off-screen limit.
     */
    private static final int imageIds[] = {R.drawable.app_icon, R.drawable.app_icon, R.drawable.app_icon, R.drawable.app_icon};


    private void populateViews() {
        views = new ArrayList<View>();
        // One params object is shared by every page, so each image wraps its own content.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < imageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setImageResource(imageIds[i]);
            views.add(imageView);
        }
        pagerAdapter = new ViewPagerAdapter(views, null);
        viewPager.setAdapter(pagerAdapter);
    }

    private void findViews() {
        viewPager = (CustomViewPager) this.findViewById(R.id.vp_show);
        // With the limit equal to the page count, every page stays attached while swiping instead
        // of being rebuilt.
        viewPager.setOffscreenPageLimit(imageIds.length);
        viewPager.setPagingEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show);
        findViews();
        populateViews();
    }

}
