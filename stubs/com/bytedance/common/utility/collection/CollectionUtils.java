package com.bytedance.common.utility.collection;

import java.util.Collection;

/**
 * Stand-in for the maker's common utility library: collection checks.
 */
public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
