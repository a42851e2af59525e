/*
 * Supplies the notification module's routing hooks. It reports shown notices through a tracker and
 * marks chat and thread bundles as coming from a notification. It also builds the intent that
 * opens the app. Display and sound questions are answered from user core storage and from the
 * child-process setting readers of NotificationServiceImpl2.
 */
package com.ss.android.lark.notification.dependency.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.lark.core.storage.StorageProvider
import com.ss.android.lark.dependency.RouteService
import com.ss.android.lark.notification.service.impl.NotificationServiceImpl2
import com.ss.android.lark.notification.statistics.NotificationHitPointTracker

/** The notification module's routes, reading the settings that the user's scope stores. */
class NotificationRouteService : RouteService {
    private val tracker = NotificationHitPointTracker()

    override fun reportNotification(chatName: String?, messageId: String?, showTime: Long, chatType: String?, noticeType: String) {
        tracker.sendNotificationShowEvent(chatName, messageId, showTime, chatType, noticeType)
    }

    override fun fillChatBundle(bundle: Bundle) {
        bundle.putBoolean(KEY_FROM_NOTIFICATION, true)
    }

    /**
     * A thread bundle carries the from-notification flag as well, so code that reads that flag
     * also sees it for threads.
     */
    override fun fillThreadBundle(bundle: Bundle) {
        bundle.putBoolean(KEY_FROM_NOTIFICATION, true)
        bundle.putBoolean(KEY_OPEN_THREAD, true)
    }

    override fun isShowNotificationDetail(defaultValue: Boolean): Boolean =
        StorageProvider.getUserCoreRepo(true).getBoolean("is_notification_detail", defaultValue)

    override fun getLaunchIntent(context: Context, target: String?, bundle: Bundle): Intent {
        // With no target class, the package's launch intent is used; if the package has none, an
        // empty intent still carries the bundle and the flags.
        val intent = if (target != null) {
            Intent().setClassName(context, target)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        }
        // NEW_TASK lets a context that is not an activity start it; CLEAR_TOP removes the
        // activities above an existing instance of the target.
        return intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun hasCustomSound(channelId: String): Boolean =
        StorageProvider.getUserCoreRepo(true).getBoolean("notification_custom_sound_$channelId", false)

    /**
     * Sound needs both the global sound switch and the channel's stored setting; a channel with no
     * stored setting counts as sound on.
     */
    override fun isSoundEnabled(channelId: String): Boolean =
        NotificationServiceImpl2.getNotificationSoundSettingForChildProcess() &&
            (NotificationServiceImpl2.getSettingForChildProcess(channelId)?.isSoundOn ?: true)

    companion object {
        const val KEY_FROM_NOTIFICATION = "from_notification"
        const val KEY_OPEN_THREAD = "open_thread"
    }
}
