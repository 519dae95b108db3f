// Stand-in for the outside property-animation library's Animator: hands on to an
// android.animation.Animator.
package com.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class a_2 {
    final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }

    /** Starts the animation. */
    public void a() {
        animator.start();
    }

    /** Adds a listener told of start, end and cancel. */
    public void a(final b_2 listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator x) {
                listener.a(a_2.this);
            }

            @Override
            public void onAnimationEnd(Animator x) {
                listener.b(a_2.this);
            }

            @Override
            public void onAnimationCancel(Animator x) {
                listener.c(a_2.this);
            }
        });
    }
}
