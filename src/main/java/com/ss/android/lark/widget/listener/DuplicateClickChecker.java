package com.ss.android.lark.widget.listener;

import android.os.SystemClock;

/** Tells a repeated click, one within the interval after the last one, from a new one. */
public class DuplicateClickChecker {
    private static final long DEFAULT_INTERVAL = 500;

    private final long interval;
    private long lastClick = -1;

    public DuplicateClickChecker() {
        this(DEFAULT_INTERVAL);
    }

    public DuplicateClickChecker(long interval) {
        this.interval = interval;
    }

    /** True for a click within the interval after the last one; each call counts as a click. */
    public boolean isDuplicate() {
        long now = SystemClock.elapsedRealtime();
        boolean duplicate = lastClick >= 0 && now - lastClick < interval;
        lastClick = now;
        return duplicate;
    }
}
