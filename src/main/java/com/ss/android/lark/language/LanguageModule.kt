package com.ss.android.lark.language

/**
 * The language module is the app's LanguageManager under the name some callers give it.
 */
typealias LanguageModule = LanguageManager
