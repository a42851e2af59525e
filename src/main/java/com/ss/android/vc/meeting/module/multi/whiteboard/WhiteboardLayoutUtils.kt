/*
 * Asks the current meeting's whiteboard control whether it is active; no meeting, a non
 * MeetingInfo meeting, or a missing module or control gives false.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Whether the current meeting shows a whiteboard. */
object WhiteboardLayoutUtils {
    @JvmStatic
    fun isInWhiteboardLayout(): Boolean =
        (MeetingManager.getInstance().getCurrentMeeting() as? MeetingInfo)?.getModules()?.getWhiteboardControl()?.isActive() == true
}
