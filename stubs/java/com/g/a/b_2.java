// Stand-in for the outside analytics agent: sends nothing; keeps the page being shown and the
// signed-in user.
package com.g.a;

import android.content.Context;

public class b_2 {
    public static String page;
    public static String user;

    /** Page paused. */
    public static void a(Context context) {
        page = null;
    }

    /** Page resumed. */
    public static void b(Context context) {
        page = context.getClass().getName();
    }

    /** User signed in. */
    public static void a(String userId) {
        user = userId;
    }
}
