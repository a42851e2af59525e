/*
 * Passes a notification tap on to the app's launcher activity and finishes at once. It also offers
 * a factory for the intent that carries the notification's extras.
 */
package com.ss.android.vc.meeting.module.huaweivoip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ss.android.vc.dependency.AppContextProvider

/**
 * Opened by tapping an offline ring notification: brings the app forward, where the call's
 * recovery rings it, and closes.
 */
class HuaweiVoipLaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the package has no launch intent, nothing is started, but the activity still
        // finishes.
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }

    companion object {
        /**
         * These are the extra keys written by createLaunchIntent; onCreate here reads none of
         * them.
         */
        const val EXTRA_NOTIFICATION_ID = "notification_id"
        const val EXTRA_CALL_ACTION = "call_action"
        const val EXTRA_FROM_NOTIFICATION = "from_notification"
        const val EXTRA_INTERACTIVE_ID = "interactive_id"

        /**
         * NEW_TASK is needed because the intent is started from the application context, not from
         * an activity. Null actions and ids are stored as null extras.
         */
        @JvmStatic
        fun createLaunchIntent(notificationId: String, callAction: String?, fromNotification: Boolean, interactiveId: String?): Intent =
            Intent(AppContextProvider.getContext(), HuaweiVoipLaunchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(EXTRA_CALL_ACTION, callAction)
                .putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
                .putExtra(EXTRA_INTERACTIVE_ID, interactiveId)
    }
}
