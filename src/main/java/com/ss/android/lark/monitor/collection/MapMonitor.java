package com.ss.android.lark.monitor.collection;

import java.util.Collection;
import java.util.Map;

/** Reports a map about to grow; see {@link CollectionMonitor}. */
public class MapMonitor {
    public static void onPut(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }
}
