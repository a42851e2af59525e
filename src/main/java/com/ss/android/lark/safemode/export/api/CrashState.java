package com.ss.android.lark.safemode.export.api;

/** How many times the app crashed in a row. */
public class CrashState {
    private final int crashCount;

    public CrashState(int crashCount) {
        this.crashCount = crashCount;
    }

    public int getCrashCount() {
        return crashCount;
    }
}
