package com.ss.android.lark.map.util

import com.ss.android.lark.appsetting.api.AppSettingStore

/**
 * Whether the tenant's administrator allows the AMap location SDK: allowed unless the setting
 * "amap_sdk_enable" is "false".
 */
object AmapAdminSetting {
    fun isSdkEnabled(): Boolean =
        AppSettingStore.getInstance().getValue("amap_sdk_enable", true) != "false"
}
