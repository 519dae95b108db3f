/*
 * BaseHeadFragment.animateMenuOut attaches this to the panel's slide, so the menu area disappears
 * only after the panel has finished moving up and out.
 */
package zxzs.ppgj.ui.base;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Only onAnimationEnd reacts. After it, menuArea is GONE, which isMenuOpen treats as closed.
 */
class MenuHideAnimatorListener implements Animator.AnimatorListener {
    final BaseHeadFragment fragment;

    MenuHideAnimatorListener(BaseHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    // 动画结束时隐藏菜单区域
    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.menuArea.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
