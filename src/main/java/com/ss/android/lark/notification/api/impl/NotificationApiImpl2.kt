/*
 * Answers the signed-in user's notification-setting queries. On every call it looks up the
 * NotificationServiceApi of the current session's user component, so answers follow whichever
 * session is current. A per-kind detail combines the kind's stored setting with the user's global
 * switches. The keep-alive report puts the battery-optimisation exemption, the Android version
 * check and a stored foreground-service flag into one JSON object.
 */
package com.ss.android.lark.notification.api.impl

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.ss.android.lark.core.storage.StorageProvider
import com.ss.android.lark.notification.api.NotificationSettingApi
import com.ss.android.lark.notification.export.entity.NotificationSettingDetail
import com.ss.android.lark.notification.service.NotificationServiceApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.utils.LarkContext
import org.json.JSONObject

/**
 * The main process's notification settings: the current user's stored settings, and the
 * device's battery and notification state.
 */
class NotificationApiImpl2(override val passport: PassportContext, private val accessor: PassportAccessor) :
    NotificationSettingApi, PassportListener {

    override fun passportContext(): PassportContext = passport

    /**
     * The service is looked up again on each call and never cached, so a session change takes
     * effect on the next query without any reset.
     */
    private fun service(): NotificationServiceApi =
        DependencyLocator.get(accessor.getUserComponent(passport.currentSession()), NotificationServiceApi::class.java)

    override fun isNotificationShowDetail(sys: Boolean): Boolean = service().isNotificationShowDetail(sys)

    /** Opens the system's notification settings of the app, where urgent calls are allowed. */
    override fun jumpToAddBuzzPhoneNumberSetting(context: Context, isPushFilter: Boolean) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own task.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The stored settings of the kind; on when nothing is stored. Sound and vibration also follow the user's switches. */
    override fun getNotificationSettingDetail(bizType: String): NotificationSettingDetail {
        val service = service()
        val detail = service.getSettingByKey(bizType)
        // Each flag is the stored value ANDed with the matching global switch. For example, a
        // stored sound-on with the global sound switch off gives soundOn false, and a missing
        // entry with all switches on gives true, true, true.
        return NotificationSettingDetail(
            (detail?.isNotificationOn ?: true) && service.isNotificationAllSetting(),
            (detail?.isSoundOn ?: true) && service.isNotificationSoundSetting(),
            (detail?.isVibrateOn ?: true) && service.isNotificationVibrateSetting()
        )
    }

    /**
     * Both isSoundOn and isVibrateOn build the whole detail and take one field from it, so each
     * call queries the service again.
     */
    override fun isSoundOn(notificationType: String): Boolean = getNotificationSettingDetail(notificationType).soundOn

    override fun isVibrateOn(notificationType: String): Boolean = getNotificationSettingDetail(notificationType).vibrateOn

    override fun isInPowerWhitelist(): Boolean {
        val context = LarkContext.getApplication()
        // A missing system service, or one that is not a PowerManager, counts as not exempt.
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return power.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** The foreground service keeps the push channel alive; it exists from Android 8. */
    override fun isShowForegroundSwitch(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Every value is read at call time; the foreground flag is false when it was never stored.
     */
    override fun getNotificationAliveSetting(): JSONObject = JSONObject()
        .put("in_power_whitelist", isInPowerWhitelist())
        .put("show_foreground_switch", isShowForegroundSwitch())
        .put("foreground_service_on", StorageProvider.getStorage(true).getBoolean("flag_show_foreground_service", false))
}
