package com.ss.android.lark.time.format.entity;

/** The smallest unit a formatted time shows. */
public enum TimePreciseness {
    MINUTE,
    SECOND
}
