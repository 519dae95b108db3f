// Stand-in for the outside HTTP helper library's HttpMethod.
package com.b.a.c.b;

public enum d {
    GET, POST
}
