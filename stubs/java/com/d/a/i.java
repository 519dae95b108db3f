// Stand-in for the outside property-animation library's ObjectAnimator: an
// android.animation.ObjectAnimator on a float property.
package com.d.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public class i extends a_2 {
    private i(Animator animator) {
        super(animator);
    }

    public static i a(Object target, String property, float... values) {
        return new i(ObjectAnimator.ofFloat(target, property, values));
    }
}
