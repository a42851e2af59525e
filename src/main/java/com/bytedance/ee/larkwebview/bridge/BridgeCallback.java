package com.bytedance.ee.larkwebview.bridge;

/** Answers a page's bridge call. */
public interface BridgeCallback {
    /** data: the answer as JSON, or null. */
    void onResult(Status status, String data);
}
