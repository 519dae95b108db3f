// Stand-in for the outside HTTP helper library's FileBody (a file part; httpmime's FileBody).
package com.b.a.c.b.b.a;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

public class d extends FileBody {
    public d(File file) {
        super(file);
    }
}
