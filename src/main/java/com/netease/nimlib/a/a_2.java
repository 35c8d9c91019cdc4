/*
 * A single shared instance holds several stores, each reached through its own set of public
 * methods. One store maps request ids to entry objects built from a request and a time. Another
 * maps string keys to sorted sets of b items, ordered by f(). There are also two n objects,
 * constructed with 1000 and 100, and a synchronized set of plain keys. Every public method returns
 * early, or returns null, false or 0, when its key or id is null or empty. b() clears only the two
 * maps; the two n objects and the key set keep their contents.
 */
package com.netease.nimlib.a;

import android.text.TextUtils;

import com.netease.nimlib.a.c.b;
import com.netease.nimlib.n.n;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The private constructor and the nested holder mean that a() is the only way to reach an
 * instance.
 */
public class a_2 {
    /**
     * Written by h and queried by i.
     */
    private final n<String> a = new n<>(1000);
    /**
     * Written by f and queried by g.
     */
    private final n<String> b = new n<>(100);
    /**
     * Request id to entry: a(request, time) fills it, a(id, time) updates it, a(id) removes from
     * it, and b(id) and c(id) read from it.
     */
    private final ConcurrentHashMap<String, com.netease.nimlib.a.c.a> c = new ConcurrentHashMap<>();
    /**
     * Key to sorted set. The two a(key, …) overloads create and fill the sets, e reads them and d
     * removes them.
     */
    private final ConcurrentHashMap<String, SortedSet<b>> d = new ConcurrentHashMap<>();
    /**
     * Key set used through j (add), k (contains) and l (remove).
     */
    private Set<String> e = Collections.synchronizedSet(new HashSet<>());

    // Holds the lazily created singleton instance.
    private static class Holder {
        /**
         * The JVM runs the holder's class initialization once, on the first call to a(), so every
         * caller gets this same instance.
         */
        private static final a_2 INSTANCE = new a_2();
    }

    public static a_2 a() {
        return Holder.INSTANCE;
    }

    private a_2() {
    }

    public void c() {
    }

    public void b() {
        this.c.clear();
        this.d.clear();
    }

    /**
     * A request with an unseen id gets a new entry built from the request and the time. For a
     * known id, the request and the time are passed to the existing entry instead.
     */
    public void a(com.netease.nimlib.a.b.b request, long time) {
        com.netease.nimlib.a.c.a entry;
        if (request == null || TextUtils.isEmpty(request.getRequestId())) {
            return;
        }
        if ((entry = this.c.get(request.getRequestId())) == null) {
            this.c.put(request.getRequestId(), new com.netease.nimlib.a.c.a(request, time));
            return;
        }
        entry.a(request);
        entry.a(time);
    }

    /**
     * Touches only entries that already exist; an unknown id is ignored and no entry is created.
     */
    public void a(String requestId, long time) {
        com.netease.nimlib.a.c.a entry;
        if (TextUtils.isEmpty(requestId) || (entry = this.c.get(requestId)) == null) {
            return;
        }
        entry.a(time);
    }

    public void a(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        this.c.remove(requestId);
    }

    public com.netease.nimlib.a.b.b b(String requestId) {
        com.netease.nimlib.a.c.a entry;
        if (TextUtils.isEmpty(requestId) || (entry = this.c.get(requestId)) == null) {
            return null;
        }
        return entry.a();
    }

    /**
     * Returns 0 for an empty or unknown id, so callers cannot tell that case apart from a stored
     * time of 0.
     */
    public long c(String requestId) {
        com.netease.nimlib.a.c.a entry;
        if (TextUtils.isEmpty(requestId) || (entry = this.c.get(requestId)) == null) {
            return 0L;
        }
        return entry.b();
    }

    /**
     * With a null or empty list this is only a lookup: it returns the existing set, or null, and
     * creates nothing. Otherwise the items are added to the key's set. Example: adding items whose
     * f() values are 3, 1 and 3 to a new set leaves values 1 and 3, because the comparator returns
     * 0 for the second 3 and the TreeSet drops it.
     */
    public SortedSet<b> a(String key, List<b> list) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (list == null || list.isEmpty()) {
            return this.d.get(key);
        }
        SortedSet<b> set = this.d.get(key);
        if (set == null) {
            set = Collections.synchronizedSortedSet(new TreeSet<b>(a_2::b));
            // Another thread may have stored a set for this key meanwhile: add to that one.
            SortedSet<b> stored = this.d.putIfAbsent(key, set);
            if (stored != null) {
                set = stored;
            }
        }
        set.addAll(list);
        return set;
    }

    /**
     * Orders ascending by f(): for f() values 2 and 5 this gives -3, so the item with 2 sorts
     * first.
     */
    private static int b(b first, b second) {
        return first.f() - second.f();
    }

    /**
     * Single-item form of the list overload. A null item only looks up the key; otherwise the set
     * is created if needed, and an item whose f() equals that of a stored item is not added.
     */
    public SortedSet<b> a(String key, b item) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (item == null) {
            return this.d.get(key);
        }
        SortedSet<b> set = this.d.get(key);
        if (set == null) {
            set = Collections.synchronizedSortedSet(new TreeSet<b>(a_2::a));
            // Another thread may have stored a set for this key meanwhile: add to that one.
            SortedSet<b> stored = this.d.putIfAbsent(key, set);
            if (stored != null) {
                set = stored;
            }
        }
        set.add(item);
        return set;
    }

    private static int a(b first, b second) {
        return first.f() - second.f();
    }

    public void d(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.d.remove(key);
    }

    public SortedSet<b> e(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.d.get(key);
    }

    /**
     * f/g use field b and h/i use field a. Each method locks the singleton, so calls on the same n
     * object never interleave.
     */
    public synchronized void f(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.b.a(key);
    }

    public synchronized boolean g(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return this.b.c(key);
    }

    public synchronized void h(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.a.a(key);
    }

    public synchronized boolean i(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return this.a.c(key);
    }

    /**
     * e is already a synchronized set; j, k and l also lock the singleton, like the n methods
     * above.
     */
    public synchronized void j(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.e.add(key);
    }

    public synchronized boolean k(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return this.e.contains(key);
    }

    public synchronized void l(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.e.remove(key);
    }
}
