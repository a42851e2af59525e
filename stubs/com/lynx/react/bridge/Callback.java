package com.lynx.react.bridge;

/** Stand-in for the Lynx engine's bridge callback (Lynx is an outside UI engine, not rebuilt). */
public interface Callback {
    void invoke(Object... args);
}
