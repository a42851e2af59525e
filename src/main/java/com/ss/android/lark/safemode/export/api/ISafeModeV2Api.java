package com.ss.android.lark.safemode.export.api;

/** What the safe mode offers the other modules: the app's recent crashes. */
public interface ISafeModeV2Api {
    CrashState getCrashState();
}
