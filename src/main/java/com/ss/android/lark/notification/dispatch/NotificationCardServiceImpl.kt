/*
 * Answers whether notices may be posted, looking up the NotificationServiceApi of the current
 * session's user component on every call. isMuted reads a source's stored setting through
 * getSetting, and isChannelEnabled asks the system NotificationManager. setEnabled writes a flag
 * straight into user core storage; it does not go through the service that isEnabled reads.
 */
package com.ss.android.lark.notification.dispatch

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ss.android.lark.core.storage.StorageProvider
import com.ss.android.lark.notification.export.entity.NotificationSettingDetail
import com.ss.android.lark.notification.service.NotificationServiceApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.utils.LarkContext
import org.json.JSONObject

/**
 * The settings that decide whether a notice is posted: the user's switch for all notices, the
 * stored setting of each source, and the system's channel of the source.
 */
class NotificationCardServiceImpl(override val passport: PassportContext, private val accessor: PassportAccessor) :
    NotificationSettings, PassportListener {

    override fun passportContext(): PassportContext = passport

    private fun service(): NotificationServiceApi =
        DependencyLocator.get(accessor.getUserComponent(passport.currentSession()), NotificationServiceApi::class.java)

    override fun isEnabled(): Boolean = service().isNotificationAllSetting()

    /**
     * A source with no stored setting gets notificationOn true, so it is not muted.
     */
    override fun isMuted(source: String): Boolean = !getSetting(source).notificationOn

    override fun setEnabled(enabled: Boolean) {
        StorageProvider.getUserCoreRepo(true).putBoolean("is_notification_shown", enabled)
    }

    override fun getSetting(id: String): NotificationSettingDetail {
        val detail = service().getSettingByKey(id)
        // Each field is only the stored value, true when nothing is stored; unlike the setting
        // API, nothing here is combined with the global switches.
        return NotificationSettingDetail(detail?.isNotificationOn ?: true, detail?.isSoundOn ?: true, detail?.isVibrateOn ?: true)
    }

    /** A source's system channel is on unless the user set its importance to none. */
    override fun isChannelEnabled(source: String): Boolean {
        // Channels exist only from Android 8, so earlier versions always report the channel as
        // enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }
        val manager = LarkContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A source whose channel was never created counts as enabled. Only IMPORTANCE_NONE
        // disables a channel, so a low-importance channel still returns true.
        val channel = manager.getNotificationChannel(source) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * The JSON holds only the three global switches and no per-source detail.
     */
    override fun getConfigJson(): JSONObject = JSONObject()
        .put("enabled", isEnabled())
        .put("sound", service().isNotificationSoundSetting())
        .put("vibrate", service().isNotificationVibrateSetting())
}
