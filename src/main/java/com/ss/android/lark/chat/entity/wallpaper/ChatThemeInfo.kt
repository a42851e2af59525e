package com.ss.android.lark.chat.entity.wallpaper

import java.io.Serializable

/** A chat theme: its wallpaper, the scene it applies to, and its names. */
class ChatThemeInfo(
    val id: Long?,
    val imageEntity: ChatBackgroundEntity?,
    val componentScene: Scene?,
    val name: String?,
    val i18nName: Map<String, String>?,
    val themeType: ThemeType?
) : Serializable {

    /** The part of the chat the theme colours. */
    enum class Scene(val number: Int) {
        UNKNOWN(0),
        CHAT(1),
        THREAD(2),
        MY_AI(3);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Scene = values().firstOrNull { it.number == value } ?: UNKNOWN
        }
    }

    /** Who made the theme. */
    enum class ThemeType(val themeType: Int) {
        UNKNOWN(0),
        SYSTEM(1),
        CUSTOM(2);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): ThemeType = values().firstOrNull { it.themeType == value } ?: UNKNOWN
        }
    }
}
