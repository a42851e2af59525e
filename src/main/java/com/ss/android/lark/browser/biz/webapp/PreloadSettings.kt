/*
 * Gates web preloading on a feature flag and reads the preload items from an app setting stored as
 * JSON.
 */
package com.ss.android.lark.browser.biz.webapp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.featuregating.FeatureGatingModule

/** Whether web apps are preloaded, and which: the setting "openplatform_web_preload_items". */
object PreloadSettings {
    private const val KEY = "openplatform_web_preload_items"

    fun isPreloadEnabled(): Boolean =
        FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.web.browser.webview.preload.enable")

    fun getPreloadItems(): List<WebPreloadItem>? {
        val json = AppSettingStore.getInstance().getValue(KEY, true) ?: return null
        return try {
            // The TypeToken keeps the list's element type.
            Gson().fromJson<List<WebPreloadItem>>(json, object : TypeToken<List<WebPreloadItem>>() {}.type)
        } catch (e: Exception) {
            // A malformed setting yields null, the same as a missing one, instead of an exception.
            null
        }
    }
}
