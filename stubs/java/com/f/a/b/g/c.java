// Stand-in for the payment SDK's API factory. There is no payment app here: a sent request is
// answered by starting <package>.wxapi.WXPayEntryActivity with an answer intent whose code is -2
// (cancelled, nothing paid) unless a test has called setTestAnswer.
package com.f.a.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c {
    private static final String CODE = "com.f.a.errCode";
    private static int answer = -2;

    /** For tests only: the code later payments are answered with (0 paid, -1 error, -2 cancelled). */
    public static void setTestAnswer(int code) {
        answer = code;
    }

    public static a_2 a(final Context context, String appId) {
        return new a_2() {
            @Override
            public boolean a(com.f.a.b.d.a_2 request) {
                Intent i = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity").putExtra(CODE, answer);
                if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                return true;
            }

            @Override
            public boolean a(Intent intent, b_2 handler) {
                if (intent == null || !intent.hasExtra(CODE)) return false;
                com.f.a.b.d.b_2 response = new com.f.a.b.d.b_2();
                response.a = intent.getIntExtra(CODE, -2);
                handler.a(response);
                return true;
            }
        };
    }
}
