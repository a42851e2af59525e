package com.ss.android.lark.mine.common

import com.ss.android.lark.mine.impl.info.v2.MineDependencies

/** Texts of the mine pages. */
object MineCommonTextUtils {
    /** The name in the app's language, else in English, else any. */
    @JvmStatic
    fun getLocalizedName(names: Map<String, String>, dependencies: MineDependencies): String {
        val language = dependencies.languageKey()
        return names[language] ?: names[language.substringBefore('_')] ?: names["en_us"] ?: names.values.firstOrNull() ?: ""
    }
}
