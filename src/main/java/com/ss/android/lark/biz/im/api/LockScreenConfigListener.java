package com.ss.android.lark.biz.im.api;

/** Told when the lock screen setting changes. */
public interface LockScreenConfigListener {
    void onLockScreenConfigChanged(boolean enableLockScreen, String password);
}
