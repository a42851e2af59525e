package com.ss.android.lark.audio.config

import android.os.Build

/** Whether a configured device is this one: the same brand, and the same model when one is given. */
class DeviceMatcher {
    fun matches(device: ChangeModeConfig.AudioDevice): Boolean {
        if (!device.brand.equals(Build.BRAND, ignoreCase = true)) {
            return false
        }
        return device.model.isNullOrEmpty() || device.model.equals(Build.MODEL, ignoreCase = true)
    }
}
