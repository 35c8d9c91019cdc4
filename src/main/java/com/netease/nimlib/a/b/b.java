package com.netease.nimlib.a.b;

/**
 * An AI request, known by its request id.
 */
public class b {
    private final String a;

    public b(String requestId) {
        this.a = requestId;
    }

    public String getRequestId() {
        return a;
    }
}
