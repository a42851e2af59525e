package com.ss.android.vc.meeting.module.callme

import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.framework.meeting.MeetingState

/** Whether the local user joined the meeting's audio by call-me (a phone call). */
object CallMeUtils {
    @JvmStatic
    fun isCallMe(state: MeetingState?): Boolean = state?.isCallMe() == true

    @JvmStatic
    fun isCallMe(meetingInfo: MeetingInfo?): Boolean = meetingInfo?.getMeetingDetail()?.isCallMeAudio == true

    /** The call-me phone call is connected. */
    @JvmStatic
    fun isCallMeActive(state: MeetingState?): Boolean = state?.isCallMe() == true && state.isCallMeActive()
}
