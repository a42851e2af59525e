package com.ss.android.lark.lynxkit.container;

import java.util.Map;

/** The container a Lynx view runs in, with the business data its host put there. */
public interface ILynxContainerContext {
    /** Data the host attached to the container, by key; may be null. */
    Map<String, Object> getBizExtra();

    /** The kind of container, such as "UniversalCard". */
    default String getContainerType() {
        return "";
    }
}
