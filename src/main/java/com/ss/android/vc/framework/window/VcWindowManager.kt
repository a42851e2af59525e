package com.ss.android.vc.framework.window

import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** The meeting's own window: active while the current meeting shows in its page. */
object VcWindowManager {
    fun isActive(): Boolean =
        (MeetingManager.getInstance().getCurrentMeeting() as? MeetingInfo)?.getDisplayMode() == DisplayMode.ACTIVITY
}
