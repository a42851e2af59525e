package com.ss.android.lark.time.format;

/** Options for {@link TimeFormatter}'s date-time and time-range formats. */
public class TimeFormatConfig extends TimeFormatOptions {
}
