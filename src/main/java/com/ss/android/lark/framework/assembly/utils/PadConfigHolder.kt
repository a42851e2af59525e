/*
 * Holds the pad setting, which PadConfigLoader loads once on first read.
 */
package com.ss.android.lark.framework.assembly.utils

object PadConfigHolder {

    private val lazyPadSetting: Lazy<PadSettingValue> = lazy(PadConfigLoader)
    val padSetting by lazyPadSetting

    const val TAG = "PadConfig"
}
