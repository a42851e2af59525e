/*
 * Listens for the cancellation broadcast built by newIntent, which targets this receiver
 * explicitly with a fixed action and the notification id as an extra. onReceive logs that id, 0
 * when absent, and asks OfflineRingingManager to cancel the notification only when the action
 * matches and OfflineRingingFacade reports ringing.
 */
package com.ss.android.vc.meeting.module.offlineringing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.ss.android.vc.common.log.VCLogHelper

class OfflineRingingNotificationCancelledObserver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        VCLogHelper.logInfo(
            TAG, "[onReceive]", "notify=" +
                    intent?.getIntExtra("notificationId", 0)
        )
        val isCancelledOfflineNotification = TextUtils.equals(
            intent?.action, "offline_ringing_notification_cancelled"
        )
        val isRinging = OfflineRingingFacade.isRinging()
        // Both checks are needed: other actions, or a broadcast arriving after ringing has ended,
        // do nothing.
        if (isCancelledOfflineNotification && isRinging) {
            OfflineRingingManager.cancelNotification(false)
        }
    }

    companion object {
        private const val TAG = "OfflineRingingNotificationCancelledObserver"

        fun newIntent(context: Context, notificationId: Int): Intent {
            return Intent(context, OfflineRingingNotificationCancelledObserver::class.java)
                .apply {
                    action = "offline_ringing_notification_cancelled"
                    putExtra("notificationId", notificationId)
                }
        }
    }
}
