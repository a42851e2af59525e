package com.ss.android.vc.net.service

import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.vc.net.callback.NetCallback

/** The meeting module's raw settings by key (JSON strings from the app's settings store). */
object VCSettingsService {
    @JvmStatic
    fun getSettings(key: String): String? = AppSettingStore.getInstance().getString(key, true)

    /** Hands the stored value (empty when there is none) to the callback. */
    @JvmStatic
    fun getSettings(key: String, callback: NetCallback<String>, useCache: Boolean) {
        callback.onSuccess(AppSettingStore.getInstance().getString(key, useCache) ?: "")
    }
}
