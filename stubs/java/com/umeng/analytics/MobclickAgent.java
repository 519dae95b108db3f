// Stand-in for the outside analytics agent (Umeng's MobclickAgent): sends nothing; keeps the page
// being shown and the signed-in user.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static String page;
    public static String user;

    /** Page paused. */
    public static void onPause(Context context) {
        page = null;
    }

    /** Page resumed. */
    public static void onResume(Context context) {
        page = context.getClass().getName();
    }

    /** User signed in. */
    public static void onProfileSignIn(String userId) {
        user = userId;
    }
}
