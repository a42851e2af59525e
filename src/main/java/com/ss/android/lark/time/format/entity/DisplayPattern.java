package com.ss.android.lark.time.format.entity;

/** How a time is shown: RELATIVE shows recent times relative to now ("5 minutes ago"). */
public enum DisplayPattern {
    RELATIVE
}
