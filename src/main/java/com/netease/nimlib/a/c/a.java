/*
 * Pairs a request with a time value; both can be replaced after construction through the a(...)
 * overloads and read back through a() and b().
 */
package com.netease.nimlib.a.c;

import com.netease.nimlib.a.b.b;

/**
 * A cached request with its time.
 */
public class a {
    private b a;
    private long b;

    public a(b request, long time) {
        this.a = request;
        this.b = time;
    }

    public void a(b request) {
        this.a = request;
    }

    public void a(long time) {
        this.b = time;
    }

    public b a() {
        return a;
    }

    public long b() {
        return b;
    }
}
