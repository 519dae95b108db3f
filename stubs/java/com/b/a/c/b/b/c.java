// Stand-in for the outside HTTP helper library's HttpMultipartMode (handed on to httpmime's).
package com.b.a.c.b.b;

public enum c {
    BROWSER_COMPATIBLE
}
