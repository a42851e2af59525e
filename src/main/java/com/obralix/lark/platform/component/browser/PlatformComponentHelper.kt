package com.obralix.lark.platform.component.browser

import android.content.Context
import com.norriren.framework.utils.ApkUtil
import java.util.Locale

/** Builds the user agent that the app's web views send: the system's, with the app's name, version and language. */
object PlatformComponentHelper {
    @JvmStatic
    fun buildUserAgent(context: Context, defaultUa: String?, locale: Locale, withLanguage: Boolean): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        val builder = StringBuilder(defaultUa ?: "")
            .append(" Lark/").append(versionName)
            .append(" LarkVersionCode/").append(ApkUtil.getAppVersionCode(context))
        if (withLanguage) {
            builder.append(" LarkLocale/").append(locale.toLanguageTag().replace('-', '_'))
        }
        return builder.toString()
    }
}
