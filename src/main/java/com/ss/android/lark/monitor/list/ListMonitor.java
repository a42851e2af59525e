/*
 * Both methods go through CollectionMonitor.onModify, which runs the same check as the other
 * monitors, so a size that is a multiple of 10,000 logs a warning.
 */
package com.ss.android.lark.monitor.list;

import com.ss.android.lark.monitor.collection.CollectionMonitor;

import java.util.Collection;
import java.util.Map;

/** Reports a list about to grow; see {@link CollectionMonitor}. */
public class ListMonitor {
    public static void monitorAdd(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.onModify(collection, map);
    }

    public static void onAdd(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.onModify(collection, map);
    }
}
