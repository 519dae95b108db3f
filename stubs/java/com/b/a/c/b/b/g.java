// Stand-in for the outside HTTP helper library's MultipartEntity: an org.apache.http.HttpEntity
// built by httpmime.
package com.b.a.c.b.b;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

public class g extends MultipartEntity {
    public g(c mode) {
        super(HttpMultipartMode.valueOf(mode.name()));
    }

    public void a(String name, ContentBody body) {
        addPart(name, body);
    }
}
