package com.ss.android.lark.chat.entity.wallpaper

import java.io.Serializable

/** A chat's wallpaper: a colour, or an image with the file unit it is stored in. */
class ChatBackgroundEntity(
    val backgroundMode: BackgroundMode?,
    val colorInfo: ColorInfo?,
    val imageKey: String?,
    val fsUnit: String?
) : Serializable {
    enum class BackgroundMode(val number: Int) {
        UNKNOWN(0),
        COLOR(1),
        IMAGE(2);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): BackgroundMode = values().firstOrNull { it.number == value } ?: UNKNOWN
        }
    }

    /** A colour by design token, with its light and dark values. */
    class ColorInfo(val udToken: String?, val lightColor: Long?, val darkColor: Long?) : Serializable
}
