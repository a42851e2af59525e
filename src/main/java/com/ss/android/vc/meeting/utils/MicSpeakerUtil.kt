package com.ss.android.vc.meeting.utils

/** Whether the host forbade attendees' microphones. */
object MicSpeakerUtil {
    @Volatile
    @JvmField
    var micSpeakerForbidden = false

    @JvmStatic
    fun isMicSpeakerForbidden(): Boolean = micSpeakerForbidden
}
