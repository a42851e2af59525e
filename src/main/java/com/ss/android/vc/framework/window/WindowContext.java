package com.ss.android.vc.framework.window;

/** A view that lives in a meeting window (its page or the floating window). */
public interface WindowContext {
}
