package com.ss.android.lark.inv.export.util

import com.ss.android.lark.appsetting.api.AppSettingStore

/** The invitation pages' settings, read from the app's stored settings. */
object ConfigUtils {
    @JvmStatic
    fun getString(key: String): String? = AppSettingStore.getInstance().getString(key, true)
}
