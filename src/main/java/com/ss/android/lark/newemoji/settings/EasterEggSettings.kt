package com.ss.android.lark.newemoji.settings

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/**
 * Which reactions play an easter egg, and after how many reactions of one kind on a message: the
 * white list's own thresholds, else the default (custom emojis have theirs).
 */
object EasterEggSettings {
    @AppConfig(key = "reaction_easter_egg_config")
    class Config {
        @SerializedName("white_list")
        var whiteList: List<String> = emptyList()

        @SerializedName("thresholds")
        var thresholds: Map<String, Int> = emptyMap()

        @SerializedName("default_threshold")
        var defaultThreshold: Int = 3

        @SerializedName("custom_emoji_threshold")
        var customEmojiThreshold: Int = 5
    }

    private fun config(): Config = SettingManager.getInstance().get(Config::class.java) ?: Config()

    @JvmStatic
    fun getWhiteList(): List<String> = config().whiteList

    @JvmStatic
    fun getThreshold(reactionKey: String, isCustomEmoji: Boolean): Int {
        val config = config()
        return config.thresholds[reactionKey] ?: if (isCustomEmoji) config.customEmojiThreshold else config.defaultThreshold
    }
}
