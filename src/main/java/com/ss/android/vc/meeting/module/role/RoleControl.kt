package com.ss.android.vc.meeting.module.role

import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** What the local participant's role allows in the meeting. */
class RoleControl(private val meetingService: MeetingService) {
    /** The host keeps the full screen; everyone else may clear it. */
    fun isPureModeAvailable(): Boolean = !meetingService.getParticipantState().isHost()
}
