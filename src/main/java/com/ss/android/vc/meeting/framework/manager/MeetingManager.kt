package com.ss.android.vc.meeting.framework.manager

import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import java.util.concurrent.ConcurrentHashMap

/** The meetings of this process by id, and the one the user is in now. */
class MeetingManager private constructor() {
    companion object {
        private val INSTANCE = MeetingManager()

        @JvmStatic
        fun getInstance(): MeetingManager = INSTANCE
    }

    private val meetings = ConcurrentHashMap<String, Meeting>()

    @Volatile
    private var currentMeetingId: String? = null

    /** Keeps a meeting; the one added last becomes the current meeting. */
    fun addMeeting(meeting: Meeting) {
        val id = meeting.getMeetingId() ?: return
        meetings[id] = meeting
        currentMeetingId = id
    }

    fun removeMeeting(meetingId: String?) {
        if (meetingId == null) return
        meetings.remove(meetingId)
        if (currentMeetingId == meetingId) currentMeetingId = null
    }

    fun getMeeting(meetingId: String?): Meeting? = meetingId?.let { meetings[it] }

    fun getCurrentMeeting(): Meeting? = currentMeetingId?.let { meetings[it] }

    /** Whether the current meeting shows in the floating window (or in the fast entry as well). */
    fun isFloatWindowShowing(includeFastEntry: Boolean): Boolean {
        val mode = (getCurrentMeeting() as? MeetingInfo)?.getDisplayMode() ?: return false
        return mode == DisplayMode.WINDOW || (includeFastEntry && mode == DisplayMode.FAST_ENTRY)
    }
}
