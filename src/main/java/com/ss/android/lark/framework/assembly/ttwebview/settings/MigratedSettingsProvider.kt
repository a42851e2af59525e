package com.ss.android.lark.framework.assembly.ttwebview.settings

import com.ss.android.lark.appsetting.api.AppSettingStore

/**
 * Gives the JSON of a TT web view setting that now comes from the app's own settings, or null
 * when the app has none stored.
 */
class MigratedSettingsProvider(private val settingKey: String) {
    fun getSettingsString(): String? = AppSettingStore.getInstance().getValue(settingKey, false)
}

val migratedTtLarkSdkSettings = MigratedSettingsProvider("tt_lark_sdk")

val migratedPublicMixRenderSetting = MigratedSettingsProvider("tt_public_mixrender")
