package com.lynx.react.bridge;

/** Stand-in for the Lynx engine's bridge value types. */
public enum ReadableType {
    Null, Boolean, Int, Long, Number, String, Map, Array
}
