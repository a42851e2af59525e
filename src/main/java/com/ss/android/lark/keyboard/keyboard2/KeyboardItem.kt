package com.ss.android.lark.keyboard.keyboard2

import android.graphics.drawable.Drawable

/** A tool button of a keyboard's menu, by its key: its icon and what a tap on it does. */
class KeyboardItem(val key: String, val icon: Drawable? = null, val onClick: () -> Unit = {}) : com.ss.android.lark.chat.entity.keyboard.KeyboardItem {
    override fun getId(): String = key
}
