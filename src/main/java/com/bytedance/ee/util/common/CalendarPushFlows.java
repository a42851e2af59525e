package com.bytedance.ee.util.common;

/**
 * Small callback types of the common utilities.
 */
public interface CalendarPushFlows {
    /** Takes one value (a consumer). */
    interface ElementKey<T> {
        void accept(T t);
    }
}
