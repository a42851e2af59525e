/*
 * Supplies the pad setting as a function object for lazy(). It reads the setting from
 * SettingManager and falls back to empty lists when the setting is missing or the read throws.
 */
package com.ss.android.lark.framework.assembly.utils

import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.log.Log

/**
 * PadConfig Loader
 */
internal object PadConfigLoader : () -> PadSettingValue {
    override fun invoke(): PadSettingValue = try {
        SettingManager.getInstance().get(PadSettingValue::class.java) ?: PadSettingValue()
    } catch (e: Exception) {
        Log.w(PadConfigHolder.TAG, "init padConfig failed", e)
        PadSettingValue()
    }

}
