package com.lynx.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the Lynx engine's bridge map backed by a Java map. */
public class JavaOnlyMap extends HashMap<String, Object> implements ReadableMap {

    public static JavaOnlyMap from(Map<String, Object> map) {
        JavaOnlyMap result = new JavaOnlyMap();
        result.putAll(map);
        return result;
    }

    @Override
    public boolean hasKey(String key) {
        return containsKey(key);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public ReadableType getType(String key) {
        return JavaOnlyValues.typeOf(get(key));
    }

    @Override
    public ReadableMap getMap(String key) {
        return JavaOnlyValues.asMap(get(key));
    }

    @Override
    public ReadableArray getArray(String key) {
        return JavaOnlyValues.asArray(get(key));
    }

    @Override
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public double getDouble(String key) {
        return ((Number) get(key)).doubleValue();
    }

    @Override
    public int getInt(String key) {
        return ((Number) get(key)).intValue();
    }

    @Override
    public long getLong(String key) {
        return ((Number) get(key)).longValue();
    }

    @Override
    public boolean getBoolean(String key) {
        return (Boolean) get(key);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
