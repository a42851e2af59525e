package com.lynx.react.bridge;

import java.util.List;
import java.util.Map;

/** Stand-in helpers of the Lynx engine: the bridge type of a plain Java value. */
final class JavaOnlyValues {
    private JavaOnlyValues() {
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ReadableType.Int;
        } else if (value instanceof Long) {
            return ReadableType.Long;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof CharSequence) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap || value instanceof Map) {
            return ReadableType.Map;
        } else if (value instanceof ReadableArray || value instanceof List) {
            return ReadableType.Array;
        }
        return ReadableType.Null;
    }

    @SuppressWarnings("unchecked")
    static ReadableMap asMap(Object value) {
        if (value instanceof ReadableMap) {
            return (ReadableMap) value;
        }
        return value instanceof Map ? JavaOnlyMap.from((Map<String, Object>) value) : null;
    }

    @SuppressWarnings("unchecked")
    static ReadableArray asArray(Object value) {
        if (value instanceof ReadableArray) {
            return (ReadableArray) value;
        }
        return value instanceof List ? JavaOnlyArray.from((List<Object>) value) : null;
    }
}
