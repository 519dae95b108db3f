// Stand-in for the payment SDK's event handler (IWXAPIEventHandler-like): a(req), a(resp).
package com.f.a.b.g;

public interface b_2 {
    void a(com.f.a.b.d.a_2 request);

    void a(com.f.a.b.d.b_2 response);
}
