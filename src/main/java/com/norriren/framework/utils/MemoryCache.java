package com.norriren.framework.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Objects that one page hands to the next within the process, by key. */
public class MemoryCache {
    private static final MemoryCache INSTANCE = new MemoryCache();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
