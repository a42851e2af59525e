package com.ss.android.vc.module.event

import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** Makes the event sender of a meeting. */
object EventSenderFactory {
    @JvmStatic
    fun createEventSender(meetingService: MeetingService?): EventSender? = meetingService?.let { EventSender(it) }
}
