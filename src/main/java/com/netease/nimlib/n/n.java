package com.netease.nimlib.n;

import java.util.LinkedHashSet;

/**
 * Holds at most the given number of keys; adding past it drops the oldest.
 */
public class n<T> {
    private final int a;
    private final LinkedHashSet<T> b = new LinkedHashSet<>();

    public n(int capacity) {
        this.a = capacity;
    }

    public synchronized void a(T key) {
        b.remove(key);
        b.add(key);
        while (b.size() > a) {
            b.remove(b.iterator().next());
        }
    }

    public synchronized boolean c(T key) {
        return b.contains(key);
    }
}
