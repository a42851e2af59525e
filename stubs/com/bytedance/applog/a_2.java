package com.bytedance.applog;

/**
 * Stand-in for the entry of the maker's AppLog analytics SDK: hands out its one instance.
 */
public final class a_2 {
    private static final g_2 INSTANCE = new g_2();

    private a_2() {
    }

    public static g_2 a() {
        return INSTANCE;
    }
}
