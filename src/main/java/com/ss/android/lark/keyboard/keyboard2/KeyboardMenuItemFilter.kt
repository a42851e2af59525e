package com.ss.android.lark.keyboard.keyboard2

/** Decides which of a keyboard menu's tool buttons show, and which can be used. */
interface KeyboardMenuItemFilter {
    fun shouldShowItem(item: KeyboardMenuItem): Boolean

    fun shouldEnableItem(item: KeyboardMenuItem): Boolean
}
