package com.bytedance.ee.bear.i18n

import android.content.Context

/** Fills a translated string's {{key}} placeholder. */
object I18nFormatter {
    @JvmStatic
    fun format(context: Context, resId: Int, key: String, value: String?): String =
        context.getString(resId).replace("{{$key}}", value ?: "")
}
