package com.ss.android.lark.chat.entity.wallpaper

/** How a background image looks, so the text over it is drawn to be read. */
enum class ImageStyle(val value: Int) {
    UNKNOWN(0),
    LIGHT(1),
    DARK(2);

    companion object {
        /** The style of the number; UNKNOWN for numbers it doesn't know. */
        @JvmStatic
        fun fromValue(value: Int): ImageStyle = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
