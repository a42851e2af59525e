/*
 * Offers twelve entry points under different names. Every one passes its arguments unchanged to
 * CollectionMonitor.check, so they all behave alike.
 */
package com.ss.android.lark.monitor.collection;

import java.util.Collection;
import java.util.Map;

/** Reports a list or map about to grow; see {@link CollectionMonitor}. */
public class ListMonitor {
    /**
     * Called before the add, so the warning fires when the size about to grow is a multiple of
     * 10,000, such as on the 10,001st add. A size of zero, or two null arguments, logs nothing.
     */
    public static void beforeAdd(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void checkList(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void detect(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void monitorList(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void monitorWeeds(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void onAdd(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    /**
     * The collection is still checked first: when it is non-null, the map argument is ignored.
     */
    public static void onMapPut(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void onMapWrite(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void onPut(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void record(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void recordAdd(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }

    public static void track(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }
}
