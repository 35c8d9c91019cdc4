/*
 * Immutable holder of one URL, rendered by toString as SessionInfo{url=...}.
 */
package com.netease.yunxin.artemis.Network.websocket;

/**
 * 探测的对象，写进探测消息里
 */
public final class SessionInfo {
    public final String url;

    public SessionInfo(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SessionInfo{url=" + url + "}";
    }
}
