package com.ss.android.vc.meeting.module.viewmode

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The meeting page's view mode: the participant the view is locked on, if any. */
class ViewModeHolder(private val meetingService: MeetingService) {
    @Volatile
    var lockedParticipant: Participant? = null

    /** Drops a locked participant that has left the meeting. */
    fun refresh() {
        val locked = lockedParticipant ?: return
        if (meetingService.getParticipantManager().findParticipant(locked.id) == null) {
            lockedParticipant = null
        }
    }

    fun release() {
        lockedParticipant = null
    }
}
