package zxzs.ppgj.ui.base;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Only onAnimationStart reacts. menuArea becomes VISIBLE as the slide starts, so isMenuOpen reports open
 * during the animation.
 */
class MenuShowAnimatorListener implements Animator.AnimatorListener {
    final BaseHeadFragment fragment;

    MenuShowAnimatorListener(BaseHeadFragment fragment) {
        this.fragment = fragment;
    }

    // 动画开始时显示菜单区域
    @Override
    public void onAnimationStart(Animator animator) {
        fragment.menuArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
