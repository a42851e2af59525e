package com.ss.android.lark.keyboard.plugin.tool.voice.utils

import android.content.Context
import com.ss.android.lark.utils.LarkContext
import java.util.Locale

/** The language speech is recognised in: the one the user picked, else the device's. */
object LocaleUtils {
    private const val PREFS = "voice_locale"
    private const val KEY_LANG = "lang_key"
    private const val KEY_LANG_NAME = "lang_name"

    private val prefs get() = LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The device's language, as "zh_cn". */
    @JvmStatic
    fun getLocale(): String = Locale.getDefault().let { "${it.language}_${it.country}".lowercase() }

    /** The language the user picked; empty when none. */
    @JvmStatic
    fun getUserLocale(): String = prefs.getString(KEY_LANG, "") ?: ""

    @JvmStatic
    fun saveLangKey(key: String?) {
        prefs.edit().putString(KEY_LANG, key ?: "").apply()
    }

    @JvmStatic
    fun getLangName(): String = prefs.getString(KEY_LANG_NAME, "") ?: ""

    @JvmStatic
    fun saveLangName(name: String?) {
        prefs.edit().putString(KEY_LANG_NAME, name ?: "").apply()
    }
}
