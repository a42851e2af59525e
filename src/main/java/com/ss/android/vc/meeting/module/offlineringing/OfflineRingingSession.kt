package com.ss.android.vc.meeting.module.offlineringing

import android.app.PendingIntent
import android.content.Intent
import android.os.SystemClock
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.foregroundservice.VoipRingingNotificationHelper

/** One offline call that rings through the notification, from its ring to its cancel. */
class OfflineRingingSession(
    private val peerId: Long = 0L,
    private val callerInteractiveId: String = "",
    private val interactiveId: String? = null
) {
    private val startedAt = SystemClock.elapsedRealtime()

    /** Time since this session began. */
    fun elapsedMillis(): Long = SystemClock.elapsedRealtime() - startedAt

    fun matchesInteractiveId(id: String?): Boolean = id != null && (id == interactiveId || id == callerInteractiveId)

    /** Shows the meeting's ringing notification (caller, call type, full screen where allowed). */
    fun ring(info: MeetingInfo?): Boolean {
        if (!OfflineRingingManager.isEnabled()) return false
        val context = AppContextProvider.getAppContext()
        return OfflineRingingManager.post(
            VoipRingingNotificationHelper.createNotification(
                System.currentTimeMillis(), context, info, null, OfflineRingingManager.NOTIFICATION_ID, true
            )
        )
    }

    /** Shows the ringing notification that opens the call's preview. */
    fun startPreview(acceptIntentUri: String?, peerId: Long): Boolean {
        val intent = acceptIntentUri?.let { runCatching { Intent.parseUri(it, 0) }.getOrNull() }
        val contentIntent = intent?.let {
            PendingIntent.getActivity(AppContextProvider.getAppContext(), OfflineRingingManager.NOTIFICATION_ID, it, PendingIntent.FLAG_IMMUTABLE)
        }
        return OfflineRingingManager.showNotification(null, peerId.toString(), contentIntent)
    }

    fun cancel(state: OfflineRingingState) {
        OfflineRingingManager.cancelNotification(false)
    }
}
