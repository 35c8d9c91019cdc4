/*
 * Exercises the cache from a_2.a(): requests with times keyed by request id, item sets keyed by
 * name, and three key sets, two with size bounds.
 */
package com.netease.nimlib.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.a.c.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiRequestCacheTest {
    private final a_2 cache = a_2.a();

    private static List<Integer> orders(Iterable<b> items) {
        List<Integer> list = new ArrayList<>();
        items.forEach(item -> list.add(item.f()));
        return list;
    }

    @Test
    public void storesUpdatesReadsAndRemovesRequests() {
        com.netease.nimlib.a.b.b request = new com.netease.nimlib.a.b.b("req-1");
        com.netease.nimlib.a.b.b replacement = new com.netease.nimlib.a.b.b("req-1");
        // Keyed by getRequestId(), so a second request with the same id replaces the first.
        cache.a(request, 5L);
        assertSame(request, cache.b("req-1"));
        assertEquals(5L, cache.c("req-1"));
        cache.a(replacement, 7L);
        assertSame(replacement, cache.b("req-1"));
        cache.a("req-1", 9L);
        assertEquals(9L, cache.c("req-1"));
        // Removal clears both the request and its time, which then reads 0.
        cache.a("req-1");
        assertNull(cache.b("req-1"));
        assertEquals(0L, cache.c("req-1"));
        // 只改时间的重载不新建
        cache.a("req-2", 3L);
        assertNull(cache.b("req-2"));
        assertEquals(0L, cache.c(""));
        assertNull(cache.b(null));
    }

    @Test
    public void keyedSetsAreOrderedWithOneItemPerOrder() {
        b three = new b(3);
        assertNull(cache.a("set-1", (List<b>) null));
        // Items with equal f() collapse to one, the first added is kept, and iteration runs in
        // ascending f(): 3, 1, 3 plus 2 gives 1, 2, 3.
        cache.a("set-1", Arrays.asList(three, new b(1), new b(3)));
        cache.a("set-1", new b(2));
        assertEquals(Arrays.asList(1, 2, 3), orders(cache.e("set-1")));
        assertSame(three, cache.e("set-1").last());
        // A null item adds nothing and returns the current set.
        assertSame(cache.e("set-1"), cache.a("set-1", (b) null));
        cache.d("set-1");
        assertNull(cache.e("set-1"));
        // An empty key stores nothing and returns null.
        assertNull(cache.a("", new b(1)));
    }

    @Test
    public void keySetsRememberWithinTheirBounds() {
        // 101 keys into the set bounded at 100 drop the oldest, small-0, while small-1 onward
        // stay.
        for (int i = 0; i <= 100; i++) {
            cache.f("small-" + i);
        }
        assertFalse(cache.g("small-0"));
        assertTrue(cache.g("small-1"));
        assertTrue(cache.g("small-100"));
        // This set keeps 1000 keys, so the 1001st insertion drops large-0.
        for (int i = 0; i <= 1000; i++) {
            cache.h("large-" + i);
        }
        assertFalse(cache.i("large-0"));
        assertTrue(cache.i("large-1000"));
        // The third set adds through j, checks through k and removes through l.
        cache.j("seen");
        assertTrue(cache.k("seen"));
        cache.l("seen");
        assertFalse(cache.k("seen"));
        assertFalse(cache.g(""));
    }
}
