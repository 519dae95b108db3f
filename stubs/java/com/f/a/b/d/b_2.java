// Stand-in for the payment SDK's response (BaseResp): a is the result code, 0 paid, -1 error,
// -2 cancelled.
package com.f.a.b.d;

public class b_2 {
    public int a;
}
