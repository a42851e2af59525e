package com.ss.android.lark.storage.kv.flash

import android.content.SharedPreferences

/**
 * One named key-value store.
 */
class FlashKvStore internal constructor(
    private val prefs: SharedPreferences,
    private val name: String,
    private val listener: FlashKvListener?
) {
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** The stored value, or false when there is none or it cannot be read. */
    fun getBoolean(key: String): Boolean = try {
        prefs.getBoolean(key, false)
    } catch (e: ClassCastException) {
        listener?.onError(name, key, e)
        false
    }
}
