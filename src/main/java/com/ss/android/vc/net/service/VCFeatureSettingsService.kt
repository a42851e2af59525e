package com.ss.android.vc.net.service

import org.json.JSONObject

/** The meeting module's feature settings by key, as JSON objects (null when unset or not an object). */
object VCFeatureSettingsService {
    fun getSettings(key: String): JSONObject? {
        val json = VCSettingsService.getSettings(key)
        if (json.isNullOrEmpty()) return null
        return runCatching { JSONObject(json) }.getOrNull()
    }
}
