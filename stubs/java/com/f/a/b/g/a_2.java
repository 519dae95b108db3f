// Stand-in for the payment SDK's API object (IWXAPI-like).
package com.f.a.b.g;

import android.content.Intent;

public interface a_2 {
    /** Sends a request (a payment); the answer arrives through the app's wxapi.WXPayEntryActivity. */
    boolean a(com.f.a.b.d.a_2 request);

    /** Hands an answer intent to the handler's a(resp); false if the intent carries none. */
    boolean a(Intent intent, b_2 handler);
}
