// Stand-in for the outside HTTP helper library's RequestParams: name/value pairs sent as the form
// body of a POST or the query string of a GET.
package com.b.a.c;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class f {
    private final StringBuilder s = new StringBuilder();

    public void a(String name, String value) {
        try {
            if (s.length() > 0) s.append('&');
            s.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every caller of this form posts too, and a POST's params go in the body: same as a(..). */
    public void b(String name, String value) {
        a(name, value);
    }

    /** The params url-encoded: "k1=v1&k2=v2". */
    @Override
    public String toString() {
        return s.toString();
    }
}
