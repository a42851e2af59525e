package com.ss.android.lark.monitor.collection;

import java.util.Collection;
import java.util.Map;

/**
 * Watches collections that grow without bound: callers report a list or map (the other argument
 * is null) just before adding to it, and each time its size reaches another multiple of 10,000 a
 * warning with the caller's stack is logged.
 */
public class CollectionMonitor {
    private static final String TAG = "CollectionMonitor";
    private static final int WARN_STEP = 10_000;

    public static void onModify(Collection<?> collection, Map<?, ?> map) {
        check(collection, map);
    }

    public static void onListAdd(Collection<?> collection, Map<?, ?> map) {
        check(collection, map);
    }

    static void check(Collection<?> collection, Map<?, ?> map) {
        int size = collection != null ? collection.size() : map != null ? map.size() : 0;
        if (size > 0 && size % WARN_STEP == 0) {
            Object target = collection != null ? collection : map;
            android.util.Log.w(TAG, target.getClass().getName() + " reached " + size + " entries",
                    new Throwable("collection growth"));
        }
    }
}
