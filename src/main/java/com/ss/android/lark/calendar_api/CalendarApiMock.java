package com.ss.android.lark.calendar_api;

import android.content.Context;

import com.ss.android.lark.log.Log;

/**
 * The implementation that ClaymoreHelper names for builds without the calendar integration: the
 * calendar has no Rust-side work to start.
 */
public class CalendarApiMock implements ICalendarApi {
    @Override
    public void initForCalendarRust(Context context) {
        Log.i("CalendarApi", "initForCalendarRust: no calendar integration in this build");
    }
}
