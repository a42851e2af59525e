package com.ss.android.lark.biz.im.api;

/** Told when lean mode (the restricted, work-only mode) is turned on or off. */
public interface LeanModeListener {
    void onLeanModeChanged(boolean isChange);
}
