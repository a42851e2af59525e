package com.bytedance.lark.sdk;

/**
 * Stand-in for the Rust SDK's init callback (the maker's own library): told once the SDK has
 * been initialised.
 */
public interface SdkInitObserver {
    void onSdkInit();
}
