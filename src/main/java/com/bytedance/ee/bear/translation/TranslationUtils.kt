package com.bytedance.ee.bear.translation

import android.content.Context

/** Fills a translated string's {{key}} placeholder. */
object TranslationUtils {
    @JvmStatic
    fun getString(context: Context, resId: Int, key: String, value: String?): String =
        context.getString(resId).replace("{{$key}}", value ?: "")
}
