package com.ss.android.lark.passport.base.core.legacy.universal_storage

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.lark.utils.LarkContext

/**
 * Passport's key-value storage: one store for the device (global) and one per user, in
 * preferences named "passport_universal_storage" and "passport_universal_storage_<userId>". It can
 * be switched off, and then reads find nothing.
 */
object UniversalStorageKey {
    /** The key under which the signed-in session is kept. */
    const val SESSION = "session"

    @Volatile
    private var enabled = true

    @JvmStatic
    fun setStorageEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isStorageEnabled(): Boolean = enabled

    /** The device's store (context: the app's, when null). */
    @JvmStatic
    fun getGlobalStorage(context: Context?): Storage =
        Storage((context ?: LarkContext.getApplication()).getSharedPreferences("passport_universal_storage", Context.MODE_PRIVATE))

    @JvmStatic
    fun getUserStorage(context: Context?, userId: String): Storage =
        Storage((context ?: LarkContext.getApplication())
            .getSharedPreferences("passport_universal_storage_$userId", Context.MODE_PRIVATE))

    /** One store. */
    class Storage(val prefs: SharedPreferences) {
        fun contains(key: String): Boolean = prefs.contains(key)

        fun clear() {
            prefs.edit().clear().apply()
        }
    }
}

/** Reads passport's device store. */
object UniversalStorageReader {
    @JvmStatic
    fun hasKey(key: String): Boolean =
        UniversalStorageKey.isStorageEnabled() && UniversalStorageKey.getGlobalStorage(null).contains(key)
}
