/*
 * Reads featureOn from the current meeting's whiteboard control; no meeting, a meeting that is not
 * a MeetingInfo, or a missing module or control gives false.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Whether the current meeting offers the whiteboard. */
object WhiteboardFeatureUtils {
    @JvmStatic
    fun isWhiteboardFeatureOn(): Boolean =
        (MeetingManager.getInstance().getCurrentMeeting() as? MeetingInfo)?.getModules()?.getWhiteboardControl()?.featureOn == true
}
