package com.ss.android.lark.keyboard.keyboard2

/** The tool buttons of a keyboard's menu row, matched to a [KeyboardItem] by its key (case aside). */
enum class KeyboardMenuItemKey {
    At,
    AaStyle,
    Plus,
    Voice,
    Photo;

    companion object {
        @JvmStatic
        fun of(key: String): KeyboardMenuItemKey? = values().find { it.name.equals(key, ignoreCase = true) }
    }
}
