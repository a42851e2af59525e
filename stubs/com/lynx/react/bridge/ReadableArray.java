package com.lynx.react.bridge;

/** Stand-in for the Lynx engine's read-only bridge array. */
public interface ReadableArray {
    int size();

    ReadableType getType(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);

    String getString(int index);

    double getDouble(int index);

    int getInt(int index);

    long getLong(int index);

    boolean getBoolean(int index);
}
