// Stand-in for the outside HTTP helper library's ResponseInfo: carries the result (body String or
// downloaded File) in a.
package com.b.a.c;

public class h<T> {
    public final T a;

    public h(T result) {
        a = result;
    }
}
