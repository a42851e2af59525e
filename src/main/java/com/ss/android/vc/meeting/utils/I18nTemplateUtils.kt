package com.ss.android.vc.meeting.utils

/** Picks the text of a template in the first language of the list that the materials hold. */
object I18nTemplateUtils {
    @JvmStatic
    fun resolve(langs: List<String>?, fallback: String?, materials: Map<String, String>?): List<String> =
        langs?.map { materials?.get(it) ?: fallback ?: it } ?: emptyList()

    @JvmStatic
    fun resolve(lang: String?, fallback: String?, materials: Map<String, String>?): String =
        lang?.let { materials?.get(it) } ?: fallback ?: lang ?: ""
}
