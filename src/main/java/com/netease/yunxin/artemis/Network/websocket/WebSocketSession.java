/*
 * Holds the OkHttpClient and WebSocket for one connection attempt and defines a callback that
 * reports a single outcome. SessionListener closes the socket through closeSocket and reports
 * through ResultCallback.notifyResult.
 */
package com.netease.yunxin.artemis.Network.websocket;

import com.netease.yunxin.artemis.Network.websocket.util.JoinUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

/**
 * 持有 OkHttpClient 与 WebSocket 连接
 */
public final class WebSocketSession {
    public OkHttpClient httpClient;
    public WebSocket webSocket;

    /**
     * Sends normal-closure code 1000, then clears the field so repeat calls do nothing. Errors
     * from close are swallowed.
     */
    public final void closeSocket() {
        try {
            if (webSocket != null) {
                webSocket.close(1000, "Closing Connection");
                webSocket = null;
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * 结果回调，只会回调一次
     */
    public abstract static class ResultCallback {
        private final AtomicBoolean hasBeenCalled = new AtomicBoolean(false);

        public abstract void onResult(int code, boolean succ, String msg);

        public final void notifyResult(int code, boolean succ, String msg, List<String> messages) {
            // compareAndSet lets only the first caller through, even when events arrive
            // concurrently. Every later call returns without touching messages.
            if (!hasBeenCalled.compareAndSet(false, true)) {
                return;
            }
            try {
                messages.add(String.format("notifyResult %s %s", msg, new Date().getTime()));
                // The reported text is every logged line joined with newlines, ending with this
                // notifyResult entry.
                onResult(code, succ, JoinUtils.join(messages, "\n"));
            } catch (Throwable th) {
                // If appending, joining or onResult throws, -101 is reported instead.
                onResult(-101, false, "notifyResult error");
            }
        }
    }

}
