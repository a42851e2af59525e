package com.norriren.framework.utils.diff;

import java.util.Objects;

/**
 * Compares list items for a differ: two items are the same item when they stand for the same
 * thing, and have the same contents when they show the same. An item that knows its identity
 * says so (see {@link DiffItem}); otherwise both checks compare by equals.
 */
public final class DiffHelper {
    /** An item that knows which other item stands for the same thing. */
    public interface DiffItem {
        boolean isSameItem(Object other);
    }

    private DiffHelper() {
    }

    public static boolean areItemsSame(Object oldItem, Object newItem) {
        if (oldItem instanceof DiffItem) {
            return ((DiffItem) oldItem).isSameItem(newItem);
        }
        return Objects.equals(oldItem, newItem);
    }

    public static boolean areContentsSame(Object oldItem, Object newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
