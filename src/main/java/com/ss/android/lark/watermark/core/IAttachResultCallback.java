package com.ss.android.lark.watermark.core;

/** Told whether a watermark was attached. */
public interface IAttachResultCallback {
    void onResult(boolean attached);
}
