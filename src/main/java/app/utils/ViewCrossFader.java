/*
 * Cross-fades two views with their property animators over one shared duration.
 */
package app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewCrossFader {
	/**
	 * 淡入 to，淡出 from；结束后 from 设为 GONE 并恢复不透明，以便下次直接显示
	 */
	public static void crossFade(final View from, View to, int duration) {
		// The incoming view starts transparent but visible so its fade-in can be seen.
		to.setAlpha(0f);
		to.setVisibility(View.VISIBLE);
		// Clearing the listener drops any end listener left from an earlier fade-out, which would
		// otherwise hide this view when its fade-in ends.
		to.animate().alpha(1f).setDuration(duration).setListener(null);
		from.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				from.setVisibility(View.GONE);
				from.setAlpha(1f);
			}
		});
	}
}
