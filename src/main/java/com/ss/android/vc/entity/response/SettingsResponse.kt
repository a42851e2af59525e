package com.ss.android.vc.entity.response

/** The settings the server returned, by key. */
class SettingsResponse {
    @JvmField
    var settings: Map<String, String>? = null
}
