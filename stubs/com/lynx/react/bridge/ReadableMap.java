package com.lynx.react.bridge;

/** Stand-in for the Lynx engine's read-only bridge map (values that JS hands to native code). */
public interface ReadableMap {
    boolean hasKey(String key);

    ReadableMapKeySetIterator keySetIterator();

    ReadableType getType(String key);

    ReadableMap getMap(String key);

    ReadableArray getArray(String key);

    String getString(String key);

    double getDouble(String key);

    int getInt(String key);

    long getLong(String key);

    boolean getBoolean(String key);

    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);
}
