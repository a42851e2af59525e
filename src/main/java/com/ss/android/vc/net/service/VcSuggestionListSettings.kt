/*
 * Holds three suggestion-list tuning values with built-in defaults and, on first use of the
 * object, overwrites them from the vc_suggestion_setting app setting. VcSuggestionSettings is the
 * shape that setting maps into by serialized name, and its null fields mark values the setting
 * lacks. The @JvmStatic properties let Java callers read them as statics.
 */
package com.ss.android.vc.net.service

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.vc.common.log.VCLogHelper

object VcSuggestionListSettings {

    @JvmStatic
    var suggestionRequestInterval = 1000L
    @JvmStatic
    var suggestionCallLoadingInterval = 3000L
    @JvmStatic
    var suggestionMaxCallNum = 100

    init {
        val config = try {
            SettingManager.getInstance().get(VcSuggestionSettings::class.java)
        } catch (e: Exception) {
            VCLogHelper.logInfo("VcSuggestionListSettings", "[init]", "exception:${e.message}")
            // A failed read leaves config null, so all three values keep their defaults; for
            // example, suggestionMaxCallNum stays 100.
            null
        }
        // Values missing from the settings keep their defaults.
        suggestionRequestInterval = config?.suggestionRequestInterval ?: suggestionRequestInterval
        suggestionCallLoadingInterval = config?.suggestionCallLoadingInterval ?: suggestionCallLoadingInterval
        suggestionMaxCallNum = config?.suggestionMaxCallNum ?: suggestionMaxCallNum
        VCLogHelper.logInfo("VcSuggestionListSettings", "init", "suggestionRequestInterval $suggestionRequestInterval , " +
                "suggestionCallLoadingInterval $suggestionCallLoadingInterval , " +
                "suggestionMaxCallNum $suggestionMaxCallNum")
    }

    @AppConfig(key = "vc_suggestion_setting")
    class VcSuggestionSettings {
        @SerializedName("suggest_request_interval")
        var suggestionRequestInterval: Long? = null

        @SerializedName("suggest_call_loading_interval")
        var suggestionCallLoadingInterval: Long? = null

        @SerializedName("suggest_max_call_number")
        var suggestionMaxCallNum: Int? = null
    }
}
