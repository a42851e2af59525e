package com.lynx.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Lynx engine's bridge array backed by a Java list. */
public class JavaOnlyArray extends ArrayList<Object> implements ReadableArray {

    public static JavaOnlyArray from(List<Object> list) {
        JavaOnlyArray result = new JavaOnlyArray();
        result.addAll(list);
        return result;
    }

    @Override
    public ReadableType getType(int index) {
        return JavaOnlyValues.typeOf(get(index));
    }

    @Override
    public ReadableMap getMap(int index) {
        return JavaOnlyValues.asMap(get(index));
    }

    @Override
    public ReadableArray getArray(int index) {
        return JavaOnlyValues.asArray(get(index));
    }

    @Override
    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : value.toString();
    }

    @Override
    public double getDouble(int index) {
        return ((Number) get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) get(index)).intValue();
    }

    @Override
    public long getLong(int index) {
        return ((Number) get(index)).longValue();
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) get(index);
    }
}
