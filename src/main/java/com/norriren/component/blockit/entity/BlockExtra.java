package com.norriren.component.blockit.entity;

import java.util.HashMap;
import java.util.Map;

/** Extra data a block hands along with an action, by key. */
public class BlockExtra {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
