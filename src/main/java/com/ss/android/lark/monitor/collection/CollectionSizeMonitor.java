package com.ss.android.lark.monitor.collection;

import java.util.Collection;
import java.util.Map;

/** Reports a list or map about to grow; see {@link CollectionMonitor}. */
public class CollectionSizeMonitor {
    public static void check(Collection<?> collection, Map<?, ?> map) {
        CollectionMonitor.check(collection, map);
    }
}
