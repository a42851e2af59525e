/*
 * Forwards the microphone-forbidden check to MicSpeakerUtil's shared flag.
 */
package com.ss.android.vc.meeting.utils

object MicSpeakerUtils {
    @JvmStatic
    fun isMicSpeakerForbidden(): Boolean = MicSpeakerUtil.isMicSpeakerForbidden()
}
