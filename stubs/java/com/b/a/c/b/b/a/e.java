// Stand-in for the outside HTTP helper library's StringBody (a text part; httpmime's StringBody).
package com.b.a.c.b.b.a;

import java.nio.charset.Charset;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

public class e extends StringBody {
    public e(String text, Charset charset) {
        super(text, ContentType.create("text/plain", charset));
    }
}
