package com.ss.android.vc.service.registry

import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Finds the meetings that this app is in. */
object ServiceRegistry {
    @JvmStatic
    fun findMeeting(meetingId: String?): MeetingInfo? = MeetingManager.getInstance().getMeeting(meetingId) as? MeetingInfo
}
