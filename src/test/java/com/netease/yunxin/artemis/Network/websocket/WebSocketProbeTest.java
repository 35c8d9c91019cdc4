/*
 * Drives SessionListener against a local MockWebServer and records each result the callback
 * reports, checking the code for an opened and for a refused connection, and that only the first
 * result gets through.
 */
package com.netease.yunxin.artemis.Network.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

public class WebSocketProbeTest {
    /**
     * Synchronized because OkHttp delivers listener events on its own threads while the test
     * thread reads these lists.
     */
    private final List<Integer> codes = Collections.synchronizedList(new ArrayList<>());
    private final List<String> texts = Collections.synchronizedList(new ArrayList<>());
    /**
     * JUnit makes a new instance per test method, so each test has its own callback and empty
     * lists.
     */
    private final WebSocketSession.ResultCallback callback = new WebSocketSession.ResultCallback() {
        @Override
        public void onResult(int code, boolean succ, String msg) {
            codes.add(code);
            texts.add(msg);
        }
    };

    // 打开 WebSocket 并等第一个结果
    private void probe(String url) throws InterruptedException {
        WebSocketSession session = new WebSocketSession();
        CountDownLatch latch = new CountDownLatch(1);
        session.httpClient = new OkHttpClient();
        session.webSocket = session.httpClient.newWebSocket(new Request.Builder().url(url).build(),
                new SessionListener(session, callback, new ArrayList<>(), latch, new SessionInfo(url)));
        // Fails the test if no result arrives within 10 seconds.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void openReports200OnceAndCloses() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            CountDownLatch closed = new CountDownLatch(1);
            server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    // Echoes the close and counts down only for code 1000, so the latch proves the
                    // close was a normal one.
                    webSocket.close(1000, null);
                    if (code == 1000) {
                        closed.countDown();
                    }
                }
            }));
            probe(server.url("/probe").toString());
            assertEquals(Collections.singletonList(200), codes);
            assertTrue(texts.get(0).contains("onOpen"));
            // 打开后探测方以 1000 关闭连接
            assertTrue(closed.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void refusedConnectionReportsMinus108() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String url = server.url("/probe").toString();
        // Shutting down after taking the URL leaves a port nothing listens on, so the connection
        // is refused.
        server.shutdown();
        probe(url);
        assertEquals(Collections.singletonList(-108), codes);
        assertTrue(texts.get(0).contains(url));
    }

    @Test
    public void callbackReportsOnlyTheFirstResult() {
        List<String> messages = new ArrayList<>();
        // The first call is passed to onResult and recorded in messages; the second is not passed
        // on.
        callback.notifyResult(200, true, "first", messages);
        callback.notifyResult(-108, false, "second", messages);
        assertEquals(Collections.singletonList(200), codes);
        assertEquals(1, messages.size());
    }
}
