// Stand-in for the payment SDK's request (BaseReq): sent with com.f.a.b.g.a_2.a(req).
package com.f.a.b.d;

public class a_2 {
    /** The order paid for and its amount (fen), as app.utils.WxPayHelper sets them. */
    public String orderNo, totalFee;
}
