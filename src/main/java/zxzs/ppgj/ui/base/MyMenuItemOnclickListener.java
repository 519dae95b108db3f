/*
 * Turns a click on one of BaseHeadFragment's six menu items into onMenuItemSelected, with an index
 * from 0 to 5 chosen by the item's view id and the view's tag as the second value. If
 * closeMenuOnClick is set, it then starts hiding the menu.
 */
package zxzs.ppgj.ui.base;

import android.view.View;

import zxzs.ppgj.R;

/**
 * 菜单项的点击事件
 */
class MyMenuItemOnclickListener implements View.OnClickListener {
    final BaseHeadFragment fragment;

    MyMenuItemOnclickListener(BaseHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_menu1:
                // The tag is cast to String, so a tag of another type throws ClassCastException,
                // and a missing tag passes null.
                fragment.onMenuItemSelected(0, (String) v.getTag());
                break;
            case R.id.lin_menu2:
                fragment.onMenuItemSelected(1, (String) v.getTag());
                break;
            case R.id.lin_menu3:
                fragment.onMenuItemSelected(2, (String) v.getTag());
                break;
            case R.id.lin_menu4:
                fragment.onMenuItemSelected(3, (String) v.getTag());
                break;
            case R.id.lin_menu5:
                fragment.onMenuItemSelected(4, (String) v.getTag());
                break;
            case R.id.lin_menu6:
                fragment.onMenuItemSelected(5, (String) v.getTag());
                break;
        }

        if (fragment.closeMenuOnClick) {
            fragment.hideMenu();
                }
            }
        }
