/*
 * Holds the module's two guide keys; getSyncKeys lists them together, the setting guide first and
 * then the power-whitelist guide.
 */
package com.ss.android.lark.notification.common

/** The keys of the notification module's guides. */
object NotificationSyncKeys {
    const val NOTIFICATION_SETTING_GUIDE = "mobile_notification_setting_guide"
    const val NOTIFICATION_POWER_WHITELIST_GUIDE = "mobile_notification_power_whitelist_guide"

    @JvmStatic
    fun getSyncKeys(): List<String> = listOf(NOTIFICATION_SETTING_GUIDE, NOTIFICATION_POWER_WHITELIST_GUIDE)
}
