package com.bytedance.ee.bear.contract

import com.ss.android.lark.language.LanguageManager
import java.util.Locale

/** The documents' view of the app language: its language code, such as "en" or "zh". */
interface LanguageService {
    fun getLanguage(): String
}

/** The language the app is set to, or the system's when the app follows it. */
class LanguageServiceImpl : LanguageService {
    override fun getLanguage(): String =
        (LanguageManager.getInstance().languageService?.languageSetting ?: Locale.getDefault()).language
}
