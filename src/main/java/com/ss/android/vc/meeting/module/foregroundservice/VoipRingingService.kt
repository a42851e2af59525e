package com.ss.android.vc.meeting.module.foregroundservice

import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Rings for an incoming call while the app shows it itself (no notification). */
object VoipRingingService {
    private const val TAG = "VoipRingingService"

    @Volatile
    private var ringtone: Ringtone? = null

    /** The meeting ringing now, or null. */
    @Volatile
    var ringingMeetingId: String? = null
        private set

    /** Plays the phone's ringtone for the meeting; false without a meeting. */
    fun startRinging(info: MeetingInfo?): Boolean {
        info ?: return false
        stopRinging()
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = uri?.let { RingtoneManager.getRingtone(AppContextProvider.getAppContext(), it) }?.also { it.play() }
        ringingMeetingId = info.getMeetingId()
        VCLogHelper.logInfo(TAG, "[startRinging]", "meetingId=${info.getMeetingId()}")
        return true
    }

    fun stopRinging() {
        ringtone?.stop()
        ringtone = null
        ringingMeetingId = null
    }

    /** Opens the call's preview page from its accept intent; false when the intent can't be read. */
    fun startPreview(acceptIntentUri: String?): Boolean {
        val intent = acceptIntentUri?.let { runCatching { Intent.parseUri(it, 0) }.getOrNull() } ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return runCatching { AppContextProvider.getAppContext().startActivity(intent) }.isSuccess
    }
}
