package com.ss.android.lark.time.format.entity;

/** How long a formatted date is: SHORT leaves out the year, LONG includes it. */
public enum LengthType {
    SHORT,
    LONG
}
