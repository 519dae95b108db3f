// Stand-in for the payment SDK's request (BaseReq): sent with com.f.a.b.g.a_2.a(req).
package com.f.a.b.d;

public class a_2 {
}
