package com.ss.android.vc.meeting.module.mvptemp

/** Whether the meeting page runs as a single instance (its own task), as the page sets it. */
class InstanceModeManager {
    @Volatile
    var isSingleInstanceOpen: Boolean = false
}
