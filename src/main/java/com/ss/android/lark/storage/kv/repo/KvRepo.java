package com.ss.android.lark.storage.kv.repo;

import java.util.List;
import java.util.Set;

/**
 * A named store of key-value pairs. Strings, numbers, booleans and string sets are kept as
 * themselves; other objects and lists are kept as JSON and read back into the given class.
 */
public interface KvRepo {
    String getString(String key, String defaultValue);

    default String getString(String key) {
        return getString(key, null);
    }

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    float getFloat(String key, float defaultValue);

    void putFloat(String key, float value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    void putStringSet(String key, Set<String> value);

    /** Stores a value of any type. */
    void put(String key, Object value);

    /** The value as the given type, or null when there is none or it is of another type. */
    <T> T get(String key, Class<T> type);

    <T> T getObject(String key, Class<T> type);

    void putObject(String key, Object value);

    <T> T getValue(String key, Class<T> type);

    void putValue(String key, Object value);

    <T> List<T> getList(String key, Class<T> elementType);

    void putList(String key, List<?> list);

    boolean containsKey(String key);

    /** Whether the key holds a value that reads as the given type. */
    <T> boolean containsOfType(String key, Class<T> type);

    default <T> boolean contains(String key, Class<T> type) {
        return containsOfType(key, type);
    }

    String[] allKeys();

    void remove(String key);

    void clear();

    void clearAll();
}
