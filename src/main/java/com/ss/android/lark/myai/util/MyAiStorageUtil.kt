package com.ss.android.lark.myai.util

import android.content.Context
import com.ss.android.lark.utils.LarkContext

/**
 * The My AI module's key-value storage, kept in the app's preferences.
 */
object MyAiStorageUtil {
    @JvmStatic
    fun getStorage(): Storage = Storage

    object Storage {
        val preferences
            get() = LarkContext.getApplication().getSharedPreferences("myai_storage", Context.MODE_PRIVATE)

        /** The stored value of key, or defaultValue when none of its type is stored. */
        inline fun <reified T> getValue(key: String, defaultValue: T): T =
            preferences.all[key] as? T ?: defaultValue
    }
}
