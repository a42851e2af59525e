package com.ss.android.lark.meego.wrapper.compatibility

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/** The Meego ability config: when to remind users to upgrade, and what to tell them. */
object MeegoAbilityConfigProvider {
    @AppConfig(key = "meego_ability_config")
    class MeegoAbilityConfig {
        @SerializedName("compatibility")
        var compatibility: CompatibilityConfig? = null
    }

    /** The upgrade reminder: at most once per frequencyLimit seconds, its title and text by language tag. */
    class CompatibilityConfig {
        @SerializedName("frequency_limit")
        var frequencyLimit: Long = 0

        @SerializedName("title")
        var titleMap: Map<String, String> = emptyMap()

        @SerializedName("content")
        var contentMap: Map<String, String> = emptyMap()
    }

    @JvmStatic
    fun getConfig(): MeegoAbilityConfig? = SettingManager.getInstance().get(MeegoAbilityConfig::class.java)
}
