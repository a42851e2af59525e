package com.ss.android.vc.lark.notification.ringing.offline

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** What a ringing notification shows: "voice" or "video" for a call, "meeting" otherwise. */
object CallTypeResolver {
    const val VOICE = "voice"
    const val VIDEO = "video"
    const val MEETING = "meeting"

    /** A call in voice (audio-only) mode is a voice call, any other call a video call. */
    @JvmStatic
    fun getCallType(meetingInfo: MeetingInfo): String = when {
        meetingInfo.meetingType != VideoChat.Type.CALL -> MEETING
        meetingInfo.audioModeManager.isVoiceMode -> VOICE
        else -> VIDEO
    }

    /** The call type a notice names; anything but voice or video is a meeting. */
    @JvmStatic
    fun getCallType(callType: String?): String = when (callType) {
        VOICE, VIDEO -> callType
        else -> MEETING
    }
}
