package com.ss.android.lark.biz.im.api.extension.keyboard

import com.ss.android.lark.biz.im.api.extension.keyboard.menu.common.CommonMenuConfig
import com.ss.android.lark.biz.im.api.extension.keyboard.menu.image.ImageMenuConfig
import com.ss.android.lark.biz.im.api.extension.keyboard.menu.tool.ToolMenuConfig
import com.ss.android.lark.keyboard.keyboard2.InputKeyboardPanel

/** The keyboard of an embedded chat page: its style, whether it opens by itself, and its menus. */
class KeyboardExtension private constructor(builder: Builder) {
    val keyboardStyle: KeyboardStyle? = builder.keyboardStyle
    val autoShowKeyboard: Boolean = builder.autoShowKeyboard
    val menus: List<Any> = builder.menus.toList()

    class Builder {
        internal var keyboardStyle: KeyboardStyle? = null
        internal var autoShowKeyboard = true
        internal val menus = mutableListOf<Any>()

        fun keyboardStyle(style: KeyboardStyle) = apply { keyboardStyle = style }

        fun autoShowKeyboard(show: Boolean) = apply { autoShowKeyboard = show }

        fun build() = KeyboardExtension(this)
    }
}

/** The look of a page's keyboard, given to its input panel once made. */
interface KeyboardStyle {
    fun apply(keyboard: InputKeyboardPanel)
}

fun addCommonMenu(builder: KeyboardExtension.Builder, config: CommonMenuConfig) {
    builder.menus += config
}

fun addToolMenu(builder: KeyboardExtension.Builder, config: ToolMenuConfig) {
    builder.menus += config
}

fun addImageMenu(builder: KeyboardExtension.Builder, config: ImageMenuConfig) {
    builder.menus += config
}
