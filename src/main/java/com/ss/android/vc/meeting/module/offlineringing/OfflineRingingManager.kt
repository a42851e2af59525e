package com.ss.android.vc.meeting.module.offlineringing

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.meeting.module.foregroundservice.VoipRingingService

/** The offline call's ringing notification: whether it can show, showing it and taking it down. */
object OfflineRingingManager {
    private const val TAG = "OfflineRingingManager"

    /** The offline ring notification's id (VCOfflineRingNotification's). */
    const val NOTIFICATION_ID = 20002
    /** The channel VoipRingingNotificationHelper's builder names. */
    private const val CHANNEL_ID = "vc_ringing_voip"

    /** Where the last ring or preview came from. */
    @Volatile
    var source: String? = null
        private set

    private fun context(): Context = AppContextProvider.getAppContext()

    /** The app may post notifications. */
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context()).areNotificationsEnabled()

    fun isKeyguardLocked(context: Context?): Boolean =
        (context?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardLocked == true

    fun isReady(): Boolean = isEnabled()

    fun recordSource(source: String) {
        this.source = source
    }

    /** The call's interactive id, as the accept intent carries it. */
    fun getInteractiveId(acceptIntentUri: String?): String? =
        acceptIntentUri?.let { runCatching { Uri.parse(it).getQueryParameter("interactive_id") }.getOrNull() }

    /** Posts the ringing notification; false when notifications are off. */
    fun showNotification(title: String?, text: String?, contentIntent: PendingIntent?): Boolean {
        if (!isEnabled()) return false
        val notification = NotificationCompat.Builder(context(), CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(title)
            .setContentText(text)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(contentIntent)
            .build()
        return post(notification)
    }

    /** Posts a ringing notification on the ringing channel, ongoing, and told when it is swiped away. */
    fun post(notification: Notification): Boolean {
        val ctx = context()
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, ctx.getString(R.string.View_G_IncomingCall), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        notification.deleteIntent = PendingIntent.getBroadcast(
            ctx, NOTIFICATION_ID, OfflineRingingNotificationCancelledObserver.newIntent(ctx, NOTIFICATION_ID),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        manager.notify(NOTIFICATION_ID, notification)
        VCLogHelper.logInfo(TAG, "[post]", "posted")
        return true
    }

    /** Takes the ringing notification down; stopRinging also stops the in-app ring. */
    fun cancelNotification(stopRinging: Boolean) {
        (context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        if (stopRinging) VoipRingingService.stopRinging()
    }
}
