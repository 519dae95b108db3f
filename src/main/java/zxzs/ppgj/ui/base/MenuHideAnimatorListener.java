package zxzs.ppgj.ui.base;

import android.view.View;

import com.d.a.a_2;
import com.d.a.b_2;

/**
 * Only b reacts. After it, menuArea is GONE, which isMenuOpen treats as closed.
 */
class MenuHideAnimatorListener implements b_2 {
    final BaseHeadFragment fragment;

    MenuHideAnimatorListener(BaseHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 animator) {

    }

    // 动画结束时隐藏菜单区域
    @Override
    public void b(a_2 animator) {
        fragment.menuArea.setVisibility(View.GONE);
    }

    @Override
    public void c(a_2 animator) {

    }
}
