/*
 * Gives fragments the same base_head frame as the activities, plus a drop-down menu of six items
 * in two rows. onCreateView inflates the frame, binds its views and wires the menu. A subclass
 * then inflates its own view and returns addContent(view). The menu counts as open while menuArea
 * is VISIBLE: showMenu slides the panel down and fades the area in, and hideMenu does the reverse.
 * The animator listeners switch menuArea's visibility at the start of showing and at the end of
 * hiding. Item clicks reach onMenuItemSelected through MyMenuItemOnclickListener.
 */
package zxzs.ppgj.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import zxzs.ppgj.R;
import app.utils.ViewCrossFader;

public class BaseHeadFragment extends BaseFragment {
    private RelativeLayout contentArea, loadingArea,headArea;
    /**
     * Package-private because the menu animator listeners set its visibility, and isMenuOpen reads
     * it.
     */
    LinearLayout menuArea;
    private LinearLayout menuPanel;
    private LinearLayout menuLine1, menuLine2;
    private View menuDividingLine;
    private LinearLayout menu1Layout, menu2Layout, menu3Layout, menu4Layout, menu5Layout, menu6Layout;
    private ImageView menu1Icon, menu2Icon, menu3Icon, menu4Icon, menu5Icon, menu6Icon;
    private TextView menu1Label, menu2Label, menu3Label, menu4Label, menu5Label, menu6Label;
    private ImageButton rightImageButton;
    private TextView titleView;
    private Button rightButton;
    /**
     * Read by MyMenuItemOnclickListener; when true, any item click also starts the hide animation.
     */
    boolean closeMenuOnClick = true;
    /**
     * -1 means no item is selected; the first item starts selected. showMenu animates only when this
     * is 0 or more.
     */
    private int selectedMenuIndex = 0;
    private ImageButton leftButton;//左边的图片按钮，默认隐藏
    private Button backButton;//返回按钮
    public View rootView;

    private void bindViews(View rootView) {
        contentArea = (RelativeLayout) rootView.findViewById(R.id.rel_base_contentArea);
        leftButton = (ImageButton) rootView.findViewById(R.id.btn_base_head_left_imgbutton);
        backButton = (Button) rootView.findViewById(R.id.btn_base_head_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_base_head_title);
        rightButton = (Button) rootView.findViewById(R.id.btn_base_head_right_button);
        rightImageButton = (ImageButton) rootView.findViewById(R.id.btn_base_head_right_imgbutton);//右边的图片
        loadingArea = (RelativeLayout) rootView.findViewById(R.id.rel_base_loading);
        headArea = (RelativeLayout) rootView.findViewById(R.id.rel_base_headArea);
        menuArea = (LinearLayout) rootView.findViewById(R.id.lin_base_menuArea);
        menuPanel = (LinearLayout) rootView.findViewById(R.id.lin_menu_Area);
        leftButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        // menus
        menuLine1 = (LinearLayout) rootView.findViewById(R.id.lin_menu_line1);
        menuLine2 = (LinearLayout) rootView.findViewById(R.id.lin_menu_line2);
        menuDividingLine = rootView.findViewById(R.id.v_menu_line1_dividing_line);
        // Only the first menu row shows at first; the second row and its divider stay GONE.
        menuLine2.setVisibility(View.GONE);
        menuDividingLine.setVisibility(View.GONE);

        menu1Layout = (LinearLayout) rootView.findViewById(R.id.lin_menu1);
        menu1Icon = (ImageView) rootView.findViewById(R.id.iv_menu1_icon);
        menu1Label = (TextView) rootView.findViewById(R.id.tv_menu1_lable);

        menu2Layout = (LinearLayout) rootView.findViewById(R.id.lin_menu2);
        menu2Icon = (ImageView) rootView.findViewById(R.id.iv_menu2_icon);
        menu2Label = (TextView) rootView.findViewById(R.id.tv_menu2_lable);

        menu3Layout = (LinearLayout) rootView.findViewById(R.id.lin_menu3);
        menu3Icon = (ImageView) rootView.findViewById(R.id.iv_menu3_icon);
        menu3Label = (TextView) rootView.findViewById(R.id.tv_menu3_lable);

        menu4Layout = (LinearLayout) rootView.findViewById(R.id.lin_menu4);
        menu4Icon = (ImageView) rootView.findViewById(R.id.iv_menu4_icon);
        menu4Label = (TextView) rootView.findViewById(R.id.tv_menu4_lable);

        menu5Layout = (LinearLayout) rootView.findViewById(R.id.lin_menu5);
        menu5Icon = (ImageView) rootView.findViewById(R.id.iv_menu5_icon);
        menu5Label = (TextView) rootView.findViewById(R.id.tv_menu5_lable);

        menu6Layout = (LinearLayout) rootView.findViewById(R.id.lin_menu6);
        menu6Icon = (ImageView) rootView.findViewById(R.id.iv_menu6_icon);
        menu6Label = (TextView) rootView.findViewById(R.id.tv_menu6_lable);
    }

    private void setMenuListeners() {
        // One listener instance serves all six items and tells them apart by view id.
        MyMenuItemOnclickListener menuItemOnclick = new MyMenuItemOnclickListener(this);
        menu1Layout.setOnClickListener(menuItemOnclick);
        menu2Layout.setOnClickListener(menuItemOnclick);
        menu3Layout.setOnClickListener(menuItemOnclick);
        menu4Layout.setOnClickListener(menuItemOnclick);
        menu5Layout.setOnClickListener(menuItemOnclick);
        menu6Layout.setOnClickListener(menuItemOnclick);

        //  点击外部区域关闭菜单
        menuArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on the area around the panel toggle the menu. This closes it, because a
                // GONE area takes no taps and a VISIBLE one counts as open.
                toggleMenu();
            }
        });
    }

    /**
     * Returns rootView rather than v, so a subclass's onCreateView can return this call directly.
     * rootView exists only after this class's onCreateView has run, so call super first.
     */
    public View addContent(View v) {
        contentArea.addView(v);
        return rootView;
    }



    /**
     * 显示缓冲图标
     *
     */
    public void showLoading() {
        loadingArea.setVisibility(View.VISIBLE);
    }

    /**
     * 添加图片，并添加监听事件
     */
    public void setRightImage(int res, View.OnClickListener listener){
        this.rightImageButton.setImageResource(res);
        this.rightImageButton.setOnClickListener(listener);
        this.rightImageButton.setVisibility(View.VISIBLE);
    }

    /**
     * 菜单项被选中时调用
     */
    protected void onMenuItemSelected(int index, String tag) {

    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        ViewCrossFader.crossFade(loadingArea, contentArea, getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /******** Menu ***************************************************************************************************************************************/

    public void showMenu() {
                if (selectedMenuIndex > -1) {
                    animateMenuIn();
                }
    }


    public void hideMenu() {
        animateMenuOut();
    }


    public void toggleMenu() {
        // The menu reads as open from the moment showing starts until hiding ends, so a toggle
        // during the hide animation starts another hide.
        if (isMenuOpen()) {
            hideMenu();
        } else {
            showMenu();
        }
    }


    protected boolean isMenuOpen() {
        return menuArea.getVisibility() == View.VISIBLE;
    }

    private void animateMenuIn() {
        // Slides the panel from one panel-height above its place down to 0; for example, a 300 px
        // panel moves from -300 to 0. The height is read when this runs.
        ObjectAnimator animator = ObjectAnimator.ofFloat(menuPanel, "translationY", new float[]{-menuPanel.getHeight(), 0f});
        animator.addListener(new MenuShowAnimatorListener(this));
        animator.start();
        ObjectAnimator.ofFloat(menuArea, "alpha", new float[]{0f, 1f}).start();
    }

    private void animateMenuOut() {
        // Reverse of animateMenuIn: the panel slides from 0 up to minus its height while menuArea
        // fades from 1 to 0. menuArea becomes GONE only when the slide ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(menuPanel, "translationY", new float[]{0f, -menuPanel.getHeight()});
        animator.addListener(new MenuHideAnimatorListener(this));
        ObjectAnimator.ofFloat(menuArea, "alpha", new float[]{1f, 0f}).start();
        animator.start();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching because the returned view is attached by the fragment
        // manager. super runs first so that context and requestQueue are ready.
        rootView = inflater.inflate(R.layout.base_head, container,false);
        bindViews(rootView);
        setMenuListeners();
        return rootView;
    }
}
