package com.ss.android.vc.meeting.framework.meeting

/** Where the meeting shows: its own page, a floating window, or the fast entry. */
enum class DisplayMode {
    ACTIVITY,
    WINDOW,
    FAST_ENTRY
}
