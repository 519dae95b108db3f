// Stand-in for the search SDK's POI query: keyword, category, city; b(n) page size, a(n) page
// number (from 0). Equal only to itself, so a result is matched to the very query it answers.
package com.amap.api.services.poisearch;

public class f {
    final String keyword;
    int size = 20, page;

    public f(String keyword, String category, String city) {
        this.keyword = keyword;
    }

    public void b(int size) {
        this.size = size;
    }

    public void a(int page) {
        this.page = page;
    }
}
