package com.ss.android.vc.meeting.model

import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** Whether the meeting shares content (the same check as MeetingShareUtils, by the meeting service). */
object MeetingShareUtil {
    @JvmStatic
    fun isSharing(meetingService: MeetingService?): Boolean = MeetingShareUtils.isSharing(meetingService)
}
