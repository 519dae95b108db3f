// Stand-in for the outside HTTP helper library's HttpException: a failed request (I/O error or
// an HTTP status of 300 and above).
package com.b.a.b;

public class b_2 extends Exception {
    public b_2(String msg, Throwable cause) {
        super(msg, cause);
    }
}
