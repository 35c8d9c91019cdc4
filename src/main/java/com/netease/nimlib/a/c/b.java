package com.netease.nimlib.a.c;

/**
 * An item of a keyed set, ordered by f().
 */
public class b {
    private final int a;

    public b(int order) {
        this.a = order;
    }

    public int f() {
        return a;
    }
}
