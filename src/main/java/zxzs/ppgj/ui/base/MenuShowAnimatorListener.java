package zxzs.ppgj.ui.base;

import android.view.View;

import com.d.a.a_2;
import com.d.a.b_2;

/**
 * Only a reacts. menuArea becomes VISIBLE as the slide starts, so isMenuOpen reports open
 * during the animation.
 */
class MenuShowAnimatorListener implements b_2 {
    final BaseHeadFragment fragment;

    MenuShowAnimatorListener(BaseHeadFragment fragment) {
        this.fragment = fragment;
    }

    // 动画开始时显示菜单区域
    @Override
    public void a(a_2 animator) {
        fragment.menuArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animator) {

    }

    @Override
    public void c(a_2 animator) {

    }
}
