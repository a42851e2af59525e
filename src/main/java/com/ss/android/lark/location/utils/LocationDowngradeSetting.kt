package com.ss.android.lark.location.utils

import com.ss.android.lark.appsetting.api.AppSettingStore

/**
 * Whether a failed location provider falls back to the system's locating: on unless the setting
 * "location_system_downgrade_enable" is "false".
 */
object LocationDowngradeSetting {
    fun isSystemDowngradeEnabled(): Boolean =
        AppSettingStore.getInstance().getValue("location_system_downgrade_enable", true) != "false"
}
