package com.ss.android.lark.calendar_api;

import android.content.Context;

/**
 * The calendar module's API for the rest of the app.
 */
public interface ICalendarApi {
    /** Called once the Rust SDK has the user online, so calendar can start its Rust-side work. */
    void initForCalendarRust(Context context);
}
