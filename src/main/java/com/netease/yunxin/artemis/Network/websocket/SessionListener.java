/*
 * Runs one WebSocket connection check. Each OkHttp event becomes a result code and a summary for a
 * shared ResultCallback. The listener then releases the shared CountDownLatch so a waiting thread
 * can continue, and in most handlers it also closes the session's socket. ResultCallback forwards
 * only its first notifyResult, so whichever event fires first decides the outcome; later events
 * still count down the latch. The messages list is shared log state: events append to it, and the
 * callback joins it into the reported text.
 */
package com.netease.yunxin.artemis.Network.websocket;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class SessionListener extends WebSocketListener {
    final WebSocketSession session;
    final WebSocketSession.ResultCallback callback;
    /**
     * A mutable log shared with the callback. onOpen and notifyResult both call add on it, so it
     * must accept additions.
     */
    final List<String> messages;
    /**
     * Every handler counts this down, even when its result is ignored. Calling countDown on a
     * latch already at zero does nothing, so repeated events are harmless.
     */
    final CountDownLatch latch;
    final SessionInfo info;

    public SessionListener(WebSocketSession session, WebSocketSession.ResultCallback callback, List<String> messages,
                    CountDownLatch latch, SessionInfo info) {
        this.session = session;
        this.callback = callback;
        this.messages = messages;
        this.latch = latch;
        this.info = info;
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        try {
            // Null arguments are reported as -102 instead of being dereferenced.
            if (webSocket == null || response == null) {
                String msg = String.format("webSocket or response is null %s %s %s", webSocket, response,
                    new Date().getTime());
                callback.notifyResult(-102, false, msg, messages);
            } else {
                // The open event is logged first, so the joined text shows it just before the
                // notifyResult line.
                messages.add(String.format("onOpen %s %s", response, new Date().getTime()));
                String msg = String.format("onOpen done %s %s", response, new Date().getTime());
                callback.notifyResult(200, true, msg, messages);
            }
        } catch (Throwable throwable) {
            // The finally block still releases the latch and closes the socket if reporting the
            // error throws. Without it, this event would never release the thread awaiting the
            // latch.
            try {
                String msg = String.format("onOpen error: %s", throwable);
                callback.notifyResult(-103, false, msg, messages);
            } finally {
                latch.countDown();
                session.closeSocket();
            }
            return;
        }

        // The socket is closed as soon as the open succeeds, so a successful session ends at once
        // instead of waiting for messages.
        latch.countDown();
        session.closeSocket();
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        try {
            String msg = String.format("onMessage text: %s", text);
            callback.notifyResult(200, true, msg, messages);
        } catch (Throwable throwable) {
            try {
                String msg = String.format("onMessage text error: %s", throwable);
                callback.notifyResult(-104, false, msg, messages);
            } finally {
                latch.countDown();
                session.closeSocket();
            }
            return;
        }

        latch.countDown();
        session.closeSocket();
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
            if (bytes == null) {
                String msg = String.format("onMessage bytes is null: %s", info);
                callback.notifyResult(-105, false, msg, messages);
            } else {
                // The summary carries info, not the received bytes.
                String msg = String.format("onMessage bytes : %s", info);
                callback.notifyResult(200, true, msg, messages);
            }
        } catch (Throwable throwable) {
            try {
                String msg = String.format("onMessage bytes error: %s", throwable);
                callback.notifyResult(-106, false, msg, messages);
            } finally {
                latch.countDown();
                session.closeSocket();
            }
            return;
        }

        latch.countDown();
        session.closeSocket();
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        try {
            String msg = String.format("onClosing: %s %s %s", info, code, reason);
            // The peer's close code becomes the result code, and succ is always false.
            callback.notifyResult(code, false, msg, messages);
        } catch (Throwable throwable) {
            try {
                String msg = String.format("onClosing error: %s", throwable);
                callback.notifyResult(-106, false, msg, messages);
            } finally {
                latch.countDown();
            }
            return;
        }

        // Unlike the other handlers, this one does not call closeSocket. It only releases the
        // latch.
        latch.countDown();
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        try {
            String msg = String.format("onClosed: %s %s %s", info, code, reason);
            callback.notifyResult(code, false, msg, messages);
        } catch (Throwable throwable) {
            try {
                String msg = String.format("onClosing error: %s", throwable);
                // This reports -107, while the message text reuses the onClosing prefix.
                callback.notifyResult(-107, false, msg, messages);
            } finally {
                latch.countDown();
                session.closeSocket();
                try {
                    if (session.httpClient != null) {
                        session.httpClient.dispatcher().executorService().shutdown();
                        session.httpClient = null;
                    }
                } catch (Throwable ignore) {
                }
            }
            return;
        }
        latch.countDown();
        session.closeSocket();
        // Shutting down the dispatcher's executor stops the client's worker threads. Setting
        // httpClient to null makes later calls skip this step, and any failure during shutdown is
        // ignored.
        try {
            if (session.httpClient != null) {
                session.httpClient.dispatcher().executorService().shutdown();
                session.httpClient = null;
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        try {
            String msg = String.format("onFailure: %s %s %s", info, t, response);
            // -108 marks a transport failure, and both t and response are folded into the summary
            // text.
            callback.notifyResult(-108, false, msg, messages);
        } catch (Throwable throwable) {
            try {
                String msg = String.format("onFailure error: %s", throwable);
                callback.notifyResult(-109, false, msg, messages);
            } finally {
                latch.countDown();
                session.closeSocket();
            }
            return;
        }
        latch.countDown();
        session.closeSocket();
    }
}
