package com.netease.nimlib.push.packet.b;

import java.util.HashMap;
import java.util.Map;

/**
 * A packet's properties by tag; a tag that was never set reads as null or 0.
 */
public class c {
    private final Map<Integer, String> a = new HashMap<>();

    public void a(int tag, String value) {
        a.put(tag, value);
    }

    public void a(int tag, int value) {
        a.put(tag, String.valueOf(value));
    }

    public String c(int tag) {
        return a.get(tag);
    }

    public int d(int tag) {
        String value = a.get(tag);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public long e(int tag) {
        String value = a.get(tag);
        return value == null ? 0L : Long.parseLong(value);
    }
}
