package com.ss.android.lark.mm.module.translate

/** The language that the minutes are shown in. */
interface TranslateSettings {
    fun currentLanguage(): String
}
