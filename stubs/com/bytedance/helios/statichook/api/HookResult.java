package com.bytedance.helios.statichook.api;

import com.bytedance.helios.statichook.a.d_2;

/**
 * Stand-in for the maker's privacy-hook SDK ("helios"), readable name of a hook check's outcome.
 */
public class HookResult extends d_2 {
    public HookResult(boolean intercepted, Object value) {
        super(intercepted, value);
    }

    public boolean isIntercepted() {
        return a();
    }

    public Object interceptedValue() {
        return b();
    }
}
