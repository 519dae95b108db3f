// Stand-in for the outside property-animation library's AnimatorListener: a start, b end, c cancel.
package com.d.a;

public interface b_2 {
    void a(a_2 animator);

    void b(a_2 animator);

    void c(a_2 animator);
}
