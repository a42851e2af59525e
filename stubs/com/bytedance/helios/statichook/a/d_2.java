package com.bytedance.helios.statichook.a;

/**
 * Stand-in for the maker's privacy-hook SDK ("helios"): the outcome of a hook check; a() tells
 * whether the hook took the call over, b() is the result it gives instead.
 */
public class d_2 {
    private final boolean intercepted;
    private final Object result;

    public d_2(boolean intercepted, Object result) {
        this.intercepted = intercepted;
        this.result = result;
    }

    public boolean a() {
        return intercepted;
    }

    public Object b() {
        return result;
    }
}
