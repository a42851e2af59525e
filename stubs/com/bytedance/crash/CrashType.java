package com.bytedance.crash;

/**
 * Stand-in for the maker's crash-reporting SDK: the kinds of crash a callback is registered for.
 */
public enum CrashType {
    ALL
}
