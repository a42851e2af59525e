package com.ss.android.vc.net.call

import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.entity.response.I18nTemplateResponse
import com.ss.android.vc.net.callback.NetCallback
import java.util.Locale

/**
 * Stand-in for the server's i18n template lookup: resolves language keys such as "en_us" to their
 * names in the user's language with the platform's locale data. Keys it doesn't know are left
 * out, so callers fall back to the key. The answer is delivered on the main thread.
 */
class I18nTemplateCall private constructor(private val keys: List<String>) {
    companion object {
        @JvmStatic
        fun fetch(keys: List<String>): I18nTemplateCall = I18nTemplateCall(ArrayList(keys))

        @JvmStatic
        fun fetch(key: String): I18nTemplateCall = I18nTemplateCall(listOf(key))
    }

    fun enqueue(callback: NetCallback<I18nTemplateResponse>) {
        val response = I18nTemplateResponse()
        for (key in keys) {
            val locale = Locale.forLanguageTag(key.replace('_', '-'))
            val name = locale.getDisplayName(Locale.getDefault())
            if (locale.language.isNotEmpty() && name.isNotEmpty() && !name.equals(key, ignoreCase = true)) {
                response[key] = name
            }
        }
        ThreadUtils.post(Runnable { callback.onSuccess(response) })
    }
}
