package com.ss.android.vc.meeting.module.base

import android.app.Activity
import android.content.Context

/** Leaves the meeting page for its floating window while the page itself stays alive. */
object MeetingShadowActivity {
    /** The meeting page's task goes behind the app's other pages; it is not finished. */
    @JvmStatic
    fun start(context: Context?, animate: Boolean, meetingActivity: Activity?) {
        meetingActivity?.moveTaskToBack(true)
    }
}
