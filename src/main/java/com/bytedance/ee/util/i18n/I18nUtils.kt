package com.bytedance.ee.util.i18n

import java.util.Locale

/** A name in the app's language: the localized name when the app shows that language and one is given, else the display name. */
object I18nUtils {
    @JvmStatic
    fun getLocalizedName(language: String, displayName: String?, localizedName: String?): String =
        if (Locale.getDefault().language == language && !localizedName.isNullOrEmpty()) localizedName else displayName ?: ""
}
